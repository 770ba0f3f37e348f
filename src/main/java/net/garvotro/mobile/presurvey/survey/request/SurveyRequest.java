/*
 * Holds three server calls for the survey main screen: a check with no parameters and two
 * department-based lookups. Each call has its own callback, and each callback calls a different
 * pair of recorder methods, so the recorder knows which call a reply belongs to.
 */
package net.garvotro.mobile.presurvey.survey.request;

import com.garvotro.act.prs.cmm.mvo.PrsAuthCheckMvo;
import com.garvotro.act.prs.cmm.mvo.PrsImplCheckMvo;
import com.garvotro.act.prs.cmm.mvo.PrsTryMvo;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.presurvey.survey.contract.SurveyContract;

/**
 * Sends survey-main API calls and hands each reply to the recorder view; success and error go to
 * its success and failure methods with the request path.
 */
public class SurveyRequest implements SurveyContract.SurveyNavigator {

    private final ApiClient client;
    private final SurveyContract.SurveyRecorder view;

    public SurveyRequest(SurveyContract.SurveyRecorder view, ApiClient client) {
        this.view = view;
        this.client = client;
    }

    /**
     * Sends an empty request and parses the reply as PrsAuthCheckMvo.
     */
    @Override
    public void requestAuthCheck() {

        ApiRequest req = new ApiRequest();

        // This class logs under a fixed tag string rather than its own class name.
        AppLog.logDebug("ContentValues", "############## REQUEST URL ==> /act/prs/try/PrsTryMob/selectPrsAuthCheck.mob");
        client.post("/act/prs/try/PrsTryMob/selectPrsAuthCheck.mob", req, PrsAuthCheckMvo.class, authCallback);
    }

    /**
     * Success goes to recordSuccess and an error to recordFailure.
     */
    private final ApiClient.ResultCallback authCallback = new ApiClient.ResultCallback() {
        @Override
        public void onResult(Object result, String path) {
            view.recordSuccess(result, path);
        }

        @Override
        public void onResult(String error, String path) {
            view.recordFailure(error, path);
        }
    };

    /**
     * Sends the department id and parses the reply as PrsImplCheckMvo.
     */
    @Override
    public void requestImplCheck(int deptNid) {

        ApiRequest req = new ApiRequest();

        req.put("deptNid", deptNid);

        AppLog.logDebug("ContentValues", "############## REQUEST URL ==> /act/prs/try/PrsTryMob/selectPrsImplCheck.mob");
        client.post("/act/prs/try/PrsTryMob/selectPrsImplCheck.mob", req, PrsImplCheckMvo.class, implCallback);
    }

    /**
     * Replies to the department lookup go to recordResultSuccess and recordResultFailure, not to
     * the pair used by the other two calls.
     */
    private final ApiClient.ResultCallback implCallback = new ApiClient.ResultCallback() {
        @Override
        public void onResult(Object result, String path) {
            view.recordResultSuccess(result, path);
        }

        @Override
        public void onResult(String error, String path) {
            view.recordResultFailure(error, path);
        }
    };

    /**
     * The reply is parsed as PrsTryMvo and passed to recordSubmitSuccess.
     */
    @Override
    public void requestHasResult(int deptNid) {

        ApiRequest req = new ApiRequest();

        req.put("deptNid", deptNid);

        AppLog.logDebug("ContentValues", "############## REQUEST URL ==> /act/prs/stt/PrsResultMob/hasPrsResult.mob");
        client.post("/act/prs/stt/PrsResultMob/hasPrsResult.mob", req, PrsTryMvo.class, resultCallback);
    }

    private final ApiClient.ResultCallback resultCallback = new ApiClient.ResultCallback() {
        @Override
        public void onResult(Object result, String path) {
            view.recordSubmitSuccess(result, path);
        }

        @Override
        public void onResult(String error, String path) {
            view.recordSubmitFailure(error, path);
        }
    };

}
