/*
 * Turns report selections into one or more result requests, all sent to one URL. They go out
 * strictly one at a time: requestResults sends the next request from the success callback of the
 * previous one and collects each answer into a shared list. When every request has an answer, the
 * whole array goes to SurveyReportView in one call. The host activity used for dialogs and notices
 * is always the view's context cast to BaseActivity.
 */
package net.garvotro.mobile.presurvey.report.presenter;

import com.garvotro.act.prs.cmm.mvo.PrsResultDetailReqMvo;
import com.garvotro.act.prs.cmm.mvo.PrsResultMvo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.presurvey.report.contract.SelectionContract;
import net.garvotro.mobile.presurvey.report.view.SurveyReportView;

/**
 * Requests the survey results the report view charts and hands them to it: the department's
 * result by default, or each report chosen on the select screen, in the order chosen. The view
 * shows the loading dialog before each call; this closes it.
 */
public class SelectionPresenter implements SelectionContract.SelectionCallback {
    private static final String TAG = SelectionPresenter.class.getSimpleName();

    private static final String RESULT_URL = "/act/prs/stt/PrsResultMob/selectPrsResult.mob";

    private final SurveyReportView view;
    private final ApiClient api;

    public SelectionPresenter(SurveyReportView view, ApiClient api) {
        this.view = view;
        this.api = api;
    }

    /**
     * The view's context must be a BaseActivity; any other context throws ClassCastException here.
     */
    private BaseActivity host() {
        return (BaseActivity) view.getContext();
    }

    @Override
    public void onItemSelected(int deptNid) {
        // Builds a single request holding only the department id, so the view ends up with an
        // array of exactly one result.
        ApiRequest request = new ApiRequest();
        request.put("deptNid", deptNid);
        requestResults(Collections.singletonList(request), new ArrayList<PrsResultMvo>());
    }

    /**
     * The area list's toolkit link calls this with the channel and contents of its category, which
     * the contents screen opens.
     */
    @Override
    public void onRangeSelected(int chNid, int cntsNid) {
        // Closes the dialog the view opened because no request follows on this path; the contents
        // screen opens straight away.
        host().dismissLoadingDialog();
        ActionRouter.getInstance().openContentDetail(host(), cntsNid, chNid);
    }

    @Override
    public void onReportsSelected(List<PrsResultDetailReqMvo> selectedRange) {
        List<ApiRequest> requests = new ArrayList<>();
        // Builds one request per chosen report, in list order. An empty list makes requestResults
        // finish at once, handing the view an empty array.
        for (PrsResultDetailReqMvo report : selectedRange) {
            ApiRequest request = new ApiRequest();
            request.put("deptNid", report.getDeptNid());
            request.put("tryNid", report.getTryNid());
            request.put("prsImplNid", report.getPrsImplNid());
            request.put("prsPaprNid", report.getPrsPaprNid());
            request.put("tenantId", report.getTenantId());
            requests.add(request);
        }
        requestResults(requests, new ArrayList<PrsResultMvo>());
    }

    /**
     * Sends the requests one after another, each answered by one result, and hands the results to
     * the view once all have come.
     */
    private void requestResults(final List<ApiRequest> requests, final List<PrsResultMvo> results) {
        // Sizes match once every request is answered. With three requests, the call made after the
        // third answer finds three results and delivers them.
        if (results.size() == requests.size()) {
            host().dismissLoadingDialog();
            view.setSurveyResultDetail(results.toArray(new PrsResultMvo[0]));
            return;
        }
        AppLog.logDebug(TAG, "############## REQUEST URL ==> " + RESULT_URL);
        // results.size() is both the count so far and the index of the next request. After two
        // answers, requests.get(2) goes out.
        api.post(RESULT_URL, requests.get(results.size()), PrsResultMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object resMvo, String requestUrl) {
                // Arrival order equals request order because only one request is ever in flight.
                results.add((PrsResultMvo) resMvo);
                requestResults(requests, results);
            }

            @Override
            public void onError(String error, String requestUrl) {
                // An error ends the chain: results already gathered are dropped and the view
                // receives nothing.
                host().dismissLoadingDialog();
                host().showNotice(error);
            }
        });
    }
}
