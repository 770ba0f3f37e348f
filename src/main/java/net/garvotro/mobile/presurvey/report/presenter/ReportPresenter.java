/*
 * Turns a survey-list load request into a POST through ApiClient. It then relays the parsed
 * response or the error, together with the request URL, back to the view given at construction.
 */
package net.garvotro.mobile.presurvey.report.presenter;

import com.garvotro.act.prs.cmm.mvo.PrsResultListResMvo;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.presurvey.report.contract.ReportContract;

public class ReportPresenter implements ReportContract.Presenter {
  private static final String TAG = ReportPresenter.class.getSimpleName();

  /**
   * The anonymous callback reads the view field when it is invoked, not when it is created. So it
   * sees the value set in the constructor even though it is declared first.
   */
  private final ApiClient.ResultCallback apiCallback =
      new ApiClient.ResultCallback() {
        @Override
        public void onResult(Object resMvo, String requestUrl) {
          view.onResult(resMvo, requestUrl);
          // 위와 같이 Presenter는 해당 Presenter를 사용하는 View의 View.위임메소드를 사용합니다.
          // ใเป็นการยอมรับการ return call back จากการเรียก service
          // และนำไปเเสดงผล
        }

        @Override
        public void onError(String error, String requestUrl) {
          view.onError(error, requestUrl);
        }
      };

  private final ReportContract.View2 view;
  private final ApiClient api;

  public ReportPresenter(ReportContract.View2 view, ApiClient api) {
    this.view = view;
    this.api = api;
  }

  @Override
  public void loadSurveyList(final int deptInvGrpNid, String requestUrl) {
    ApiRequest request = new ApiRequest();
    // The int argument is sent as deptNid and the String argument as tenantId. The response is
    // parsed as PrsResultListResMvo, which the view casts back in onResult.
    request.put("deptNid", deptInvGrpNid);
    request.put("tenantId", requestUrl);
    AppLog.logDebug(TAG,
        "############## REQUEST URL ==> /act/prs/stt/PrsResultMob/selectPrsTrySMTList.mob");
    api.post("/act/prs/stt/PrsResultMob/selectPrsTrySMTList.mob", request,
        PrsResultListResMvo.class, apiCallback);
  }
}
