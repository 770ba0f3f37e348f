package net.garvotro.mobile.presurvey.report.contract;

/**
 * Contract between the report selection view and its presenter.
 */
public interface ReportContract {
  interface View2 {

    /**
     * Both callbacks receive the request URL so the view can tell which call answered.
     */
    void onResult(Object resMvo, String requestUrl);

    void onError(String error, String requestUrl);

  }

  /**
   * Presenter side of the contract, called from the view.
   */
  interface Presenter {

    /**
     * 설문 결과 리스트 Open API 호출 (View 단에서 서비스 호출을 위한 함수)
     */

    void loadSurveyList(int deptInvGrpNid, String requestUrl);
  }
}
