/*
 * Loads one survey attempt and submits answers for it, reporting each reply to the recorder passed
 * to the constructor. Loads and submits use separate callbacks, so the recorder can tell the two
 * replies apart by which method is called.
 */
package net.garvotro.mobile.presurvey.survey.request;

import com.garvotro.act.prs.cmm.mvo.PrsImplInsertReqMvo;
import com.garvotro.act.prs.cmm.mvo.PrsImplInsertResMvo;
import com.garvotro.act.prs.cmm.mvo.PrsImplTryResMvo;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.presurvey.survey.contract.StartContract;

public class PrsTryRequest implements StartContract.StartNavigator {

    private static final String TAG = PrsTryRequest.class.getSimpleName();
    private final ApiClient client;
    private final StartContract.StartRecorder view;

    public PrsTryRequest(StartContract.StartRecorder view, ApiClient client) {
        this.view = view;
        this.client = client;
    }

    /**
     * Sends the survey and department ids; the reply is parsed as PrsImplTryResMvo and goes to
     * loadCallback.
     */
    @Override
    public void loadTry(long prsImplNid, int deptNid) {

        ApiRequest req = new ApiRequest();

        req.put("prsImplNid", prsImplNid);
        req.put("deptNid", deptNid);

        AppLog.logDebug(TAG, "############## REQUEST URL ==> /act/prs/try/PrsTryMob/selectPrsTry.mob");
        client.post("/act/prs/try/PrsTryMob/selectPrsTry.mob", req, PrsImplTryResMvo.class, loadCallback);
    }

    /**
     * Load success goes to recordSuccess and an error to recordFailure.
     */
    private final ApiClient.ResultCallback loadCallback = new ApiClient.ResultCallback() {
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
     * Copies seven fields from data into a new request, including the answer list as returned by
     * its getter. The reply is parsed as PrsImplInsertResMvo and goes to insertCallback.
     */
    @Override
    public void submitTry(PrsImplInsertReqMvo data) {

        ApiRequest req = new ApiRequest();

        req.put("tryNid", data.getTryNid());
        req.put("deptNid", data.getDeptNid());
        req.put("prsAuth", data.getPrsAuth());
        req.put("prsImplNid", data.getPrsImplNid());
        req.put("prsPaprNid", data.getPrsPaprNid());
        req.put("partiStsCd", data.getPartiStsCd());
        req.put("prsTryAnsws", data.getPrsTryAnsws());

        AppLog.logDebug(TAG, "############## REQUEST URL ==> /act/prs/try/PrsTryMob/insertPrsTry.mob");
        client.post("/act/prs/try/PrsTryMob/insertPrsTry.mob", req, PrsImplInsertResMvo.class, insertCallback);
    }

    /**
     * Insert success and error reach recordSubmitSuccess and recordSubmitFailure with the request
     * path.
     */
    private final ApiClient.ResultCallback insertCallback = new ApiClient.ResultCallback() {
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
