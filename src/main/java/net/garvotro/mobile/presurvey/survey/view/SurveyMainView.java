/*
 * Shows the survey start screen for one site and drives it through presenter callbacks. reload
 * asks for an auth check, and recordSuccess reads the PrsAuthCheckMvo reply and stores the survey
 * type and department in the SurveyFragment. For non-HQ types recordSuccess then sends two
 * requests for that department; HQ users choose a site later through selectSite, which sends the
 * same two requests. recordResultSuccess feeds a PrsImplCheckMvo reply to the title, status and
 * start button, and recordSubmitSuccess enables or disables the report button. selectedDeptNid and
 * surveyInfo are shared by these callbacks and the click handlers, and each request method opens
 * the loading dialog that the callbacks close.
 */
package net.garvotro.mobile.presurvey.survey.view;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.act.prs.cmm.mvo.PrsAuthCheckMvo;
import com.garvotro.act.prs.cmm.mvo.PrsImplCheckMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.presurvey.survey.contract.SurveyContract;
import net.garvotro.mobile.presurvey.survey.di.DaggerSurveyMainComponent;
import net.garvotro.mobile.presurvey.survey.di.SurveyMainModule;
import net.garvotro.mobile.presurvey.survey.main.SurveyFragment;
import net.garvotro.mobile.ui.widget.Button;

public class SurveyMainView extends LinearLayout implements SurveyContract.SurveyRecorder {
    private static final String tag = SurveyMainView.class.getSimpleName();

    private final Context context;
    /**
     * Same object as context, cast to BaseActivity for loading dialogs and notices. Building this
     * view in any other kind of Context throws ClassCastException.
     */
    private final BaseActivity host;
    private SurveyFragment surveyFragment = null;
    /**
     * Holds the last non-null check reply and stays null until setSurveyInfo receives one. The
     * button handlers pass it to the fragment.
     */
    private PrsImplCheckMvo surveyInfo;

    private TextView deptPathView = null;
    private TextView titleView = null;
    private TextView statusView = null;
    private Button reportButton = null;
    private Button startButton = null;
    private String deptName;
    /**
     * -1 means no site is chosen. Both button handlers and setSurveyInfo test it.
     */
    private int selectedDeptNid = -1;
    /**
     * Must be set, either by the component or by setPresenter, before any request is sent;
     * otherwise the request methods throw NullPointerException.
     */
    SurveyContract.SurveyNavigator presenter = null;

    public SurveyMainView(Context context) {
        super(context);
        this.context = context;
        host = ((BaseActivity)this.context);
        init();
    }

    public SurveyMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        host = ((BaseActivity)this.context);
        init();
    }

    private void init() {
        injectDependencies();

        setupViews();
    }

    private void notifyPresenterSelected(int deptNid) {
        if (-1 != deptNid) {
            host.showLoadingDialog();
            presenter.requestImplCheck(deptNid);
        }
    }

    /**
     * Builds the Dagger component with a SurveyMainModule that holds this view, then passes the
     * view to the component's show method.
     */
    private void injectDependencies() {
        DaggerSurveyMainComponent.builder()
                .surveyMainModule(new SurveyMainModule(getContext(), this))
                .build()
                .show(this);
    }

    private void setupViews() {
        // Attaches the layout to this view, so the findViewById calls below search it.
        inflate(getContext(), R.layout.fragment_presurvey_view, this);

        LinearLayout siteLayout = (LinearLayout)findViewById(R.id.survey_site_layout);
        deptPathView = (TextView) findViewById(R.id.survey_site);
        titleView = (TextView) findViewById(R.id.survey_title);
        statusView = (TextView) findViewById(R.id.survey_status);
        reportButton = (Button) findViewById(R.id.survey_report);
        startButton = (Button) findViewById(R.id.survey_start);

        // Both buttons start disabled. Only setSurveyInfo enables start, and only
        // recordSubmitSuccess enables report.
        disableButtons();

        siteLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the "HQ" survey type may pick a site. For other types the site comes from
                // the auth reply in recordSuccess.
                if ("HQ".equals(SurveyFragment.getSurveyType())) {
                    surveyFragment.openDeptSelect();
                }
            }
        });

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen site the report button only shows a notice asking the user to
                // pick one.
                if (-1 != selectedDeptNid) {
                    surveyFragment.openReport(surveyInfo);
                } else {
                    host.showNotice(context.getString(R.string.pre_survey_main_msg_select_site));
                }
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (-1 != selectedDeptNid) {
                    // Opens the survey only when the check reply has a PrsImplNid; with a null id
                    // the tap does nothing.
                    if (null != surveyInfo.getPrsImplNid()) {
                        surveyFragment.openSurvey(surveyInfo);
                    }
                } else {
                    host.showNotice(context.getString(R.string.pre_survey_main_msg_select_site));
                }
            }
        });
    }

    private void disableButtons() {
        reportButton.setEnabled(false);
        startButton.setEnabled(false);
    }

    private void setDeptPath(String path) {
        deptPathView.setText(path);
    }

    /**
     * Sets the title, status and start button from a check reply. A null reply, or one with a
     * blank name, shows the default title and the preparing status. For any non-null reply, the
     * final isPrsTryCheck test overrides whatever the name branch chose for the start button. For
     * example, a named reply with no site chosen and isPrsTryCheck true still ends with start
     * enabled.
     */
    private void setSurveyInfo(PrsImplCheckMvo surveyInfo) {
        if (null == surveyInfo) {
            startButton.setEnabled(false);

            titleView.setText(context.getString(R.string.pre_survey_main_lbl_title));
            statusView.setText(context.getString(R.string.pre_survey_main_lbl_preparing));
        } else {
            // The reply is stored only when it is non-null, so a later null reply keeps the
            // earlier one.
            this.surveyInfo = surveyInfo;
            if (TextFormatter.isBlank(surveyInfo.getPrsImplNm())) {
                startButton.setEnabled(false);

                titleView.setText(context.getString(R.string.pre_survey_main_lbl_title));
                statusView.setText(context.getString(R.string.pre_survey_main_lbl_preparing));
            } else {
                if (-1 != selectedDeptNid) {
                    startButton.setEnabled(true);
                }

                titleView.setText(surveyInfo.getPrsImplNm());
                if (surveyInfo.isPrsTryCheck()) {
                    statusView.setText(context.getString(R.string.main_auth_ing_name));
                } else {
                    statusView.setText(context.getString(R.string.pre_survey_main_lbl_preparing));
                }
            }

            if (surveyInfo.isPrsTryCheck()) {
                startButton.setEnabled(true);
            } else {
                startButton.setEnabled(false);
            }
        }
    }

    /* ### RELOADING ### */
    /**
     * load site info again
     */
    public void reload() {
        // Opens the loading dialog before asking the presenter for the auth check; the callbacks
        // below dismiss it.
        host.showLoadingDialog();
        presenter.requestAuthCheck();
    }

    /**
     * Asks the presenter whether the site already has a result. -1 sends nothing and opens no
     * dialog.
     */
    public void requestSubmit(int deptNid) {
        if (-1 != deptNid) {
            host.showLoadingDialog();
            presenter.requestHasResult(deptNid);
        }
    }

    /**
     * Records the chosen site and disables both buttons until new replies arrive. It then shows
     * the name as the path and sends the check and has-result requests, each of which opens the
     * loading dialog. Passing -1 stores no site, sends no request and leaves both buttons
     * disabled.
     */
    public void selectSite(int deptNid, String deptName) {
        this.selectedDeptNid = deptNid;
        this.deptName = deptName;

        disableButtons();

        setDeptPath(deptName);
        notifyPresenterSelected(deptNid);

        requestSubmit(deptNid);
    }

    /* ##### Presenter Callback ##### */
    @Override
    public void recordSuccess(Object object, String code) {
        AppLog.logDebug(tag, "onSuccess / resultCode = " + code);

        // A null reply only closes the dialog; nothing else changes.
        if (null != object) {
            PrsAuthCheckMvo mvo = (PrsAuthCheckMvo)object;
            // If any of the three parts is missing, the labels reset and the flow ends here with
            // selectedDeptNid left as it was.
            if ((null == mvo.getDeptNid()) || (TextFormatter.isBlank(mvo.getDeptNm())) || (TextFormatter.isBlank(mvo.getPrsAuth()))) {
                titleView.setText(context.getString(R.string.pre_survey_main_lbl_title));
                statusView.setText(context.getString(R.string.pre_survey_main_lbl_preparing));

                host.dismissLoadingDialog();
            } else {
                selectedDeptNid = mvo.getDeptNid();
                deptName = mvo.getDeptNm();

                if (TextFormatter.isBlank(mvo.getPrsAuth())) {
                    surveyFragment.setSurveyType("RM");
                } else {
                    surveyFragment.setSurveyType(mvo.getPrsAuth());
                }

                // The fragment gets the auth department before the HQ test, so it keeps that
                // department even when the HQ branch then clears selectedDeptNid.
                surveyFragment.setDepartment(selectedDeptNid, deptName);

                // HQ users pick a site themselves: the auth department is dropped, only a site
                // saved earlier in the fragment is restored, and no request is sent. Other types
                // request data for the auth department right away.
                if ("HQ".equals(SurveyFragment.getSurveyType())) {
                    host.dismissLoadingDialog();

                    selectedDeptNid = -1;

                    if ((-1 != surveyFragment.savedDeptNid) && (null != surveyFragment.savedDeptPath)) { // if user selected site already
                        selectedDeptNid = surveyFragment.savedDeptNid;
                        setDeptPath(surveyFragment.savedDeptPath);
                    }

                } else {
                    // Sends the same two requests as selectSite, then shows the department name as
                    // the path.
                    notifyPresenterSelected(selectedDeptNid);
                    requestSubmit(selectedDeptNid);
                    setDeptPath(deptName);
                }
            }
        } else {
            host.dismissLoadingDialog();
        }
    }

    /**
     * Maps a short code to a message. SMT and TKN each show their own string briefly; any other
     * code shows nothing.
     */
    public void showSnackbar(String message) {
        switch (message) {
            case "SMT":
                Snackbar.make(this, context.getString(R.string.pre_survey_start_msg_submit), Snackbar.LENGTH_SHORT).show();
                break;
            case "TKN":
                Snackbar.make(this, context.getString(R.string.pre_survey_start_msg_submit_temp), Snackbar.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    @Override
    public void recordFailure(String message, String code) {
        AppLog.logDebug(tag, "onFailure / errorMsg = " + message);
        AppLog.logDebug(tag, "onFailure / errorCode = " + code);

        // The dialog is closed before the server's message is shown as a notice.
        host.dismissLoadingDialog();

        host.showNotice(message);
    }

    @Override
    public void recordResultSuccess(Object object, String code) {
        AppLog.logDebug(tag, "onSuccess / resultCode = " + code);

        // A null reply leaves the title, status and start button unchanged, but the dialog is
        // still closed.
        if (null != object) {
            setSurveyInfo((PrsImplCheckMvo) object);
        }

        host.dismissLoadingDialog();
    }

    @Override
    public void recordResultFailure(String message, String code) {
        AppLog.logDebug(tag, "onFailure / errorMsg = " + message);
        AppLog.logDebug(tag, "onFailure / errorCode = " + code);

        host.dismissLoadingDialog();

        host.showNotice(message);
    }

    @Override
    public void recordSubmitSuccess(Object object, String code) {
        AppLog.logDebug(tag, "onSuccess / resultCode = " + code);

        // A blank code leaves the report button as it is. Only the exact code SUCCESS enables it;
        // any other code disables it.
        if (!TextFormatter.isBlank(code)) {
            if ("SUCCESS".equals(code)) {
                reportButton.setEnabled(true);
            } else {
                reportButton.setEnabled(false);
            }
        }

        host.dismissLoadingDialog();
    }

    @Override
    public void recordSubmitFailure(String message, String code) {
        AppLog.logDebug(tag, "onFailure / errorMsg = " + message);
        AppLog.logDebug(tag, "onFailure / errorCode = " + code);

        host.dismissLoadingDialog();

        // EACT405 disables the report button without a notice. Any other code shows the message
        // and leaves the button unchanged.
        if ("EACT405".equals(code)) {
            reportButton.setEnabled(false);
        } else {
            host.showNotice(message);
        }
    }

    /**
     * Get associated presenter's reference
     *
     * @return Presenter
     */
    public SurveyContract.SurveyNavigator getPresenter() {
        return presenter;
    }

    public SurveyFragment getSurveyFragment() {
        return surveyFragment;
    }

    /**
     * The cast means any BaseFragment that is not a SurveyFragment throws ClassCastException. The
     * click handlers and recordSuccess call into this fragment.
     */
    public void setFragment(BaseFragment fragment) {
        this.surveyFragment = (SurveyFragment) fragment;
    }

    /**
     * Casts and forwards to the typed overload, so an argument that is not a SurveyNavigator
     * throws ClassCastException.
     */
    public void setPresenter(Object presenter) {
        setPresenter((SurveyContract.SurveyNavigator) presenter);
    }

    /**
     * Set associated presenter
     */
    public void setPresenter(SurveyContract.SurveyNavigator presenter) {
        this.presenter = presenter;
    }
}
