/*
 * Pairs a recorder of success and failure callbacks for plain, submit and result outcomes, each
 * tagged with an action string, with a navigator whose requestImplCheck and requestHasResult take
 * a deptNid and requestAuthCheck takes nothing.
 */
package net.garvotro.mobile.presurvey.survey.contract;

public interface SurveyContract {
    interface SurveyRecorder {
        void recordSuccess(Object response, String action);

        void recordFailure(String error, String action);

        void recordSubmitSuccess(Object response, String action);

        void recordSubmitFailure(String error, String action);

        void recordResultSuccess(Object response, String action);

        void recordResultFailure(String error, String action);
    }

    interface SurveyNavigator {
        void requestImplCheck(int deptNid);

        void requestHasResult(int deptNid);

        void requestAuthCheck();
    }
}
