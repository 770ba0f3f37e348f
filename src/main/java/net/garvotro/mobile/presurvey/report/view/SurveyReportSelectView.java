/*
 * A LinearLayout that lists survey results filtered by year and receives the presenter's
 * callbacks. Construction injects a presenter through DaggerReportComponent and inflates the
 * layout. loadSurveys shows the host's loading dialog and asks the presenter to fetch, and
 * onResult or onError hides the dialog again. A non-empty result fills the year spinner and the
 * list, and selections are read back from the current SelectAdapter.
 */
package net.garvotro.mobile.presurvey.report.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.garvotro.act.prs.cmm.mvo.PrsResultDetailReqMvo;
import com.garvotro.act.prs.cmm.mvo.PrsResultListMvo;
import com.garvotro.act.prs.cmm.mvo.PrsResultListResMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.widget.CommonEmptyView;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;
import net.garvotro.mobile.presurvey.report.activity.SurveyReportSelectActivity;
import net.garvotro.mobile.presurvey.report.adapter.SelectAdapter;
import net.garvotro.mobile.presurvey.report.contract.ReportContract;
import net.garvotro.mobile.presurvey.report.di.DaggerReportComponent;
import net.garvotro.mobile.presurvey.report.di.ReportModule;

public class SurveyReportSelectView extends LinearLayout
    implements ReportContract.View2 {
  private static final String TAG = SurveyReportSelectView.class.getSimpleName();
  private final Context context;

  /**
   * Set by casting the constructor's Context, so only a SurveyReportSelectActivity context works;
   * any other throws ClassCastException.
   */
  private final SurveyReportSelectActivity host;
  private CommonSpinner yearSpinner;
  private RecyclerView recyclerView;
  private CommonEmptyView emptyView;

  private List<PrsResultListMvo> reports = new ArrayList<>();

  /**
   * Index 0 holds the "all" label and the rest hold distinct years, newest first. The spinner
   * listener maps a position back to a filter value through this array.
   */
  private String[] yearItems;

  private SelectAdapter adapter;

  /**
   * Null until the injector or setPresenter sets it; requestSurveys dereferences it without a
   * check.
   */
  ReportContract.Presenter presenter = null;

  public SurveyReportSelectView(Context context) {
    super(context);
    this.context = context;
    this.host = (SurveyReportSelectActivity) this.context;
    setup();
  }

  public SurveyReportSelectView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    this.host = (SurveyReportSelectActivity) this.context;
    setup();
  }

  /**
   * Keeps every report when filterValue equals the localized "all" string. Otherwise it keeps a
   * report only if the first four characters of its prstDate equal filterValue. A prstDate shorter
   * than four characters throws StringIndexOutOfBoundsException. A fresh SelectAdapter is built on
   * each pass.
   */
  private void showReports(PrsResultListResMvo resMvo, String filterValue) {
    reports = new ArrayList<>();
    for (PrsResultListMvo report : resMvo.getPrsTryList()) {
      if (filterValue
          .equals(context.getString(R.string.todo_filter_all))) {
        reports.add(report);
      } else {
        if (filterValue.equals(report.getPrstDate().substring(0, 4))) {
          reports.add(report);
        }
      }
    }
    adapter = new SelectAdapter(context, reports);
    recyclerView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
  }

  private void setup() {
    injectDependencies();
    setupViews();
  }

  /**
   * The dialog shown here is dismissed only in onResult or onError, so the presenter must report
   * back through one of them.
   */
  private void requestSurveys(int deptInvGrpNid, String tenantId) {
    host.showLoadingDialog();
    presenter.loadSurveyList(deptInvGrpNid, tenantId);
  }

  /**
   * The module receives this view as its View2, so the presenter built from it delivers results
   * back to this same object.
   */
  private void injectDependencies() {
    // ======================================================
    // Dagger 객체를 주입 시킵니다
    DaggerReportComponent.builder()
        .reportModule(new ReportModule(context, this)).build()
        .inject(this);
  }

  private void setupViews() {
    inflate(getContext(),
        R.layout.fragment_presurvey_report_select_view, this);
    yearSpinner = (CommonSpinner) findViewById(R.id.year_spinner);
    recyclerView = (RecyclerView) findViewById(R.id.survey_listview);
    emptyView = (CommonEmptyView) findViewById(R.id.common_nodata_layout);

    recyclerView.setHasFixedSize(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    // On any scroll state change, hides the soft keyboard if the window's decor view exists and
    // the input method is active.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView,
          int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        View v_ = host.getWindow().peekDecorView();
        if (v_ != null) {
          InputMethodManager imm_ =
              (InputMethodManager) host
                  .getSystemService(Context.INPUT_METHOD_SERVICE);
          if (imm_.isActive()) {
            imm_.hideSoftInputFromWindow(v_.getWindowToken(), 0);
          }
        }
      }
    });
  }

  /**
   * Collects the distinct four-character year prefixes of prstDate, sorts them newest first and
   * puts them behind an "all" entry. For example, reports from three distinct years give yearItems
   * of length four. A prefix that is not an integer makes parseInt throw NumberFormatException.
   */
  private void setReportSpinner(final PrsResultListResMvo resMvo) {
    boolean isDup = false;
    List<Integer> yearList = new ArrayList<>();

    for (PrsResultListMvo report : resMvo.getPrsTryList()) {
      // isDup ends true only when this scan breaks on a matching year, and each non-match resets
      // it. For the first report the list is empty, so isDup keeps its initial false.
      for (int selectedYear : yearList) {
        if (selectedYear == Integer
            .parseInt(report.getPrstDate().substring(0, 4))) {
          isDup = true;
          break;
        }
        isDup = false;
      }
      if (!isDup) {
        yearList.add(Integer
            .parseInt(report.getPrstDate().substring(0, 4)));
      }
    }
    // Sort
    Collections.sort(yearList, Collections.reverseOrder());
    yearItems = new String[yearList.size() + 1];
    yearItems[0] = context.getString(R.string.todo_filter_all); // 전체
    for (int i = 0; i < yearList.size(); i++) {
      yearItems[i + 1] = String.valueOf(yearList.get(i));
    }
    yearSpinner.setData(yearItems);
    yearSpinner.setSelection(0);
    yearSpinner
        .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> adapterView, View view,
              int i, long l) {
            String filterValue = yearItems[i];
            AppLog.logDebug(TAG,
                "Year spinner item = " + filterValue);
            showReports(resMvo, filterValue);
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    // This method is called only from onResult with a non-empty list, so yearList has at least one
    // year and index 1, the newest year, always exists.
    yearSpinner.setSelection(1);
  }

  public void loadSurveys(int deptInvGrpNid, String tenantId) {
    requestSurveys(deptInvGrpNid, tenantId);
  }

  /**
   * 설문 결과 리스트 가져오기 콜백 성공시 처리하는 콜백 함수
   */
  @Override
  public void onResult(Object resMvo, String requestUrl) {
    AppLog.logDebug(TAG, "onSuccess / resultCode = " + requestUrl);
    // Throws ClassCastException if the presenter delivers any other response type. A null response
    // skips all view updates, but the dialog is still dismissed below.
    PrsResultListResMvo _resMvo = (PrsResultListResMvo) resMvo;
    if (_resMvo != null) {
      if (_resMvo.getPrsTryList().size() > 0) {
        recyclerView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        setReportSpinner(_resMvo);
        showReports(_resMvo,
            context.getString(R.string.todo_filter_all));
      } else {
        // view a nodata view
        recyclerView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
      }
    }
    host.dismissLoadingDialog();
  }

  /**
   * 설문 결과 리스트 가져오기 콜백 실패시 처리하는 콜백 함수
   */
  @Override
  public void onError(String error, String requestUrl) {
    AppLog.logDebug(TAG, "onFailure / errorMsg = " + error);
    AppLog.logDebug(TAG, "onFailure / errorCode = " + requestUrl);
    host.dismissLoadingDialog();
    recyclerView.setVisibility(GONE);
    emptyView.setVisibility(VISIBLE);
    host.showNotice(error);
  }

  public ReportContract.Presenter getPresenter() {
    return this.presenter;
  }

   /**
   * 선택된 리포트 리스트 정보 전체를 반환하는 함수
   *
   * @return 선택된 리포트
   */
  public List<PrsResultDetailReqMvo> getSelectedReportList() {
  List<PrsResultDetailReqMvo> selectedReports = new ArrayList<>();
  // Before the first successful result there is no adapter, so callers get a new empty list
  // instead of null.
  return adapter != null ? adapter.getSelectedDetails() : selectedReports;
  }

  /**
   * Casts its argument, so anything that is not a ReportContract.Presenter throws
   * ClassCastException.
   */
  public void setPresenter(Object presenter) {
    setPresenter((ReportContract.Presenter) presenter);
  }

  public void setPresenter(ReportContract.Presenter presenter) {
    this.presenter = presenter;
  }
}
