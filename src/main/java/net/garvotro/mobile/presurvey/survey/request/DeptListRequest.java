/*
 * Fetches the department list for the site selection screen from the server and reports the reply
 * to the recorder passed to the constructor.
 */
package net.garvotro.mobile.presurvey.survey.request;

import com.garvotro.act.prs.cmm.mvo.PrsDeptDetailMvo;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.presurvey.survey.contract.SiteSelectContract;

public class DeptListRequest implements SiteSelectContract.SiteSelectNavigator {

    private static final String TAG = DeptListRequest.class.getSimpleName();

    private final ApiClient client;
    private final SiteSelectContract.SiteSelectRecorder view;

    public DeptListRequest(SiteSelectContract.SiteSelectRecorder view, ApiClient client) {
        this.view = view;
        this.client = client;
    }

    /**
     * Sends an empty request; the reply is parsed as an array of PrsDeptDetailMvo before the
     * callback receives it.
     */
    @Override
    public void loadDeptList() {

        ApiRequest req = new ApiRequest();

        AppLog.logDebug(TAG, "############## REQUEST URL ==> /act/prs/try/PrsTryMob/selectListPrsDept.mob");
        client.post("/act/prs/try/PrsTryMob/selectListPrsDept.mob", req, PrsDeptDetailMvo[].class, callback);
    }

    /**
     * Success goes to recordSuccess and an error to recordFailure.
     */
    private final ApiClient.ResultCallback callback = new ApiClient.ResultCallback() {
        @Override
        public void onResult(Object result, String path) {
            view.recordSuccess(result, path);
        }

        @Override
        public void onResult(String error, String path) {
            view.recordFailure(error, path);
        }
    };

}
