package net.garvotro.mobile.presurvey.survey.contract;

import com.garvotro.act.prs.cmm.mvo.PrsImplInsertReqMvo;

public interface StartContract {
    /**
     * Success and failure callbacks for loading the start screen and for submitting a try.
     */
    interface StartRecorder {
        void recordSuccess(Object response, String action);

        void recordFailure(String error, String action);

        void recordSubmitSuccess(Object response, String action);

        void recordSubmitFailure(String error, String action);
    }

    /**
     * Implemented by PrsTryRequest through StartModule.
     */
    interface StartNavigator {
        void submitTry(PrsImplInsertReqMvo reqDTO);

        /**
         * The implementation id is a long while the department id is an int.
         */
        void loadTry(long prsImplNid, int deptNid);
    }
}
