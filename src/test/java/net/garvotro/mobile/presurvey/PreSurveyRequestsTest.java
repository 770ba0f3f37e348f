/*
 * Builds each pre-survey navigator or presenter by hand from the generated Dagger factories, calls
 * one request and checks which recorder method received the answer. One Recorder acts as the view
 * of every contract and keeps only its most recent call. Each test therefore makes one request and
 * then waits on `recorder.method`. A test that makes a second request has to clear that field
 * first.
 */
package net.garvotro.mobile.presurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garvotro.act.prs.cmm.mvo.PrsAuthCheckMvo;
import com.garvotro.act.prs.cmm.mvo.PrsDeptDetailMvo;
import com.garvotro.act.prs.cmm.mvo.PrsImplCheckMvo;
import com.garvotro.act.prs.cmm.mvo.PrsImplInsertReqMvo;
import com.garvotro.act.prs.cmm.mvo.PrsImplInsertResMvo;
import com.garvotro.act.prs.cmm.mvo.PrsImplTryResMvo;
import com.garvotro.act.prs.cmm.mvo.PrsResultListResMvo;
import com.garvotro.act.prs.cmm.mvo.PrsTryMvo;


import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.presurvey.inject.libedutto.LibeduttoModule;
import net.garvotro.mobile.presurvey.inject.libedutto.LibeduttoModuleFactory;
import net.garvotro.mobile.presurvey.report.contract.ReportContract;
import net.garvotro.mobile.presurvey.report.di.ContextProvider;
import net.garvotro.mobile.presurvey.report.di.PresenterProvider;
import net.garvotro.mobile.presurvey.report.di.ReportModule;
import net.garvotro.mobile.presurvey.report.di.ViewProvider;
import net.garvotro.mobile.presurvey.report.presenter.ReportPresenterFactory;
import net.garvotro.mobile.presurvey.survey.contract.SiteSelectContract;
import net.garvotro.mobile.presurvey.survey.contract.StartContract;
import net.garvotro.mobile.presurvey.survey.contract.SurveyContract;
import net.garvotro.mobile.presurvey.survey.di.SiteSelectContextFactory;
import net.garvotro.mobile.presurvey.survey.di.SiteSelectModule;
import net.garvotro.mobile.presurvey.survey.di.SiteSelectNavigatorFactory;
import net.garvotro.mobile.presurvey.survey.di.SiteSelectRecorderFactory;
import net.garvotro.mobile.presurvey.survey.di.StartContextFactory;
import net.garvotro.mobile.presurvey.survey.di.StartModule;
import net.garvotro.mobile.presurvey.survey.di.StartNavigatorFactory;
import net.garvotro.mobile.presurvey.survey.di.StartRecorderFactory;
import net.garvotro.mobile.presurvey.survey.di.SurveyMainContextFactory;
import net.garvotro.mobile.presurvey.survey.di.SurveyMainModule;
import net.garvotro.mobile.presurvey.survey.di.SurveyMainNavigatorFactory;
import net.garvotro.mobile.presurvey.survey.di.SurveyMainRecorderFactory;
import net.garvotro.mobile.presurvey.survey.request.DeptListRequestFactory;
import net.garvotro.mobile.presurvey.survey.request.PrsTryRequestFactory;
import net.garvotro.mobile.presurvey.survey.request.SurveyRequestFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each pre-survey request, wired as its Dagger component wires it, against the backend stand-in:
 * the answer reaches the recorder method for that request, parsed into the request's class.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSurveyRequestsTest extends BackendTest {

    /** Stands in for the screens' views: keeps the last recorder call. */
    static class Recorder implements SiteSelectContract.SiteSelectRecorder, StartContract.StartRecorder,
            SurveyContract.SurveyRecorder, ReportContract.View2 {
        /**
         * Name of the last recorder method called; null until the first answer arrives.
         */
        String method;
        /**
         * Payload of that call: the parsed response on success, the error string on failure.
         */
        Object value;
        /**
         * Action string, set only by the two submit callbacks.
         */
        String code;

        /**
         * Overwrites the earlier call, so only the latest answer is visible.
         */
        void record(String method, Object value) {
            this.method = method;
            this.value = value;
        }

        public void recordSuccess(Object response, String action) { record("recordSuccess", response); }
        public void recordFailure(String error, String action) { record("recordFailure", error); }
        /**
         * The action is kept as well, because a result check tells success from failure through
         * it.
         */
        public void recordSubmitSuccess(Object response, String action) { record("recordSubmitSuccess", response); code = action; }
        public void recordSubmitFailure(String error, String action) { record("recordSubmitFailure", error); code = action; }
        public void recordResultSuccess(Object response, String action) { record("recordResultSuccess", response); }
        public void recordResultFailure(String error, String action) { record("recordResultFailure", error); }
        public void onResult(Object resMvo, String requestUrl) { record("onResult", resMvo); }
        public void onError(String error, String requestUrl) { record("onError", error); }
    }

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty recorder.
     */
    final Recorder recorder = new Recorder();
    final Context context = RuntimeEnvironment.getApplication();


    /** Runs the main looper, where the client posts its answers, until the recorder is called. */
    void await(String method) throws Exception {
        // Waits for any recorder call and then checks which one came, so an answer that reaches
        // the wrong callback fails here rather than timing out.
        ApiClientTest.await(() -> recorder.method != null);
        assertEquals(method, recorder.method);
    }

    SiteSelectContract.SiteSelectNavigator siteSelect() {
        // The module supplies the context and the recorder; each factory is given its dependencies
        // in the order the component would provide them, ending with the navigator provider's
        // `get()`.
        SiteSelectModule module = new SiteSelectModule(context, recorder);
        return SiteSelectNavigatorFactory.create(module, DeptListRequestFactory.create(SiteSelectRecorderFactory.create(module),
                LibeduttoModuleFactory.create(new LibeduttoModule(), SiteSelectContextFactory.create(module)))).get();
    }

    StartContract.StartNavigator start() {
        // Same wiring as `siteSelect`, with the try request in place of the department list.
        StartModule module = new StartModule(context, recorder);
        return StartNavigatorFactory.create(module, PrsTryRequestFactory.create(StartRecorderFactory.create(module),
                LibeduttoModuleFactory.create(new LibeduttoModule(), StartContextFactory.create(module)))).get();
    }

    SurveyContract.SurveyNavigator surveyMain() {
        // Same wiring, with the survey request behind the main navigator.
        SurveyMainModule module = new SurveyMainModule(context, recorder);
        return SurveyMainNavigatorFactory.create(module, SurveyRequestFactory.create(SurveyMainRecorderFactory.create(module),
                LibeduttoModuleFactory.create(new LibeduttoModule(), SurveyMainContextFactory.create(module)))).get();
    }

    @Test
    public void siteListArrivesAsDepartmentArray() throws Exception {
        // The seeded answer holds two departments, and the second names 300 as its parent.
        siteSelect().loadDeptList();
        await("recordSuccess");
        PrsDeptDetailMvo[] sites = (PrsDeptDetailMvo[]) recorder.value;
        assertEquals(2, sites.length);
        assertEquals(Integer.valueOf(300), sites[1].getUpperDeptNid());
    }

    @Test
    public void surveyTryLoadsItsQuestionsAndExamples() throws Exception {
        // Implementation 11 and department 301, the same ids that the other tests and
        // StartActivityTest use.
        start().loadTry(11L, 301);
        await("recordSuccess");
        PrsImplTryResMvo tryRes = (PrsImplTryResMvo) recorder.value;
        assertEquals(Integer.valueOf(51), tryRes.getTryNid());
        assertEquals("Emergency exits are kept clear.", tryRes.getQstiList().get(0).getQstiCont());
        // The answer carries five answer examples next to the question list.
        assertEquals(5, tryRes.getQstiExamList().size());
    }

    @Test
    public void submittedTryIsAnsweredAsInsertResult() throws Exception {
        PrsImplInsertReqMvo req = new PrsImplInsertReqMvo();
        // A try with status "TKN" for the try returned above; this is its first submission, so the
        // count comes back as 1.
        req.setTryNid(51);
        req.setDeptNid(301);
        req.setPrsImplNid(11L);
        req.setPartiStsCd("TKN");
        start().submitTry(req);
        await("recordSubmitSuccess");
        assertEquals(Integer.valueOf(1), ((PrsImplInsertResMvo) recorder.value).getTryCnt());
    }

    @Test
    public void authCheckNamesTheDepartmentAndSurveyType() throws Exception {
        // The auth check takes no arguments and reports department 301 with survey type "RH".
        surveyMain().requestAuthCheck();
        await("recordSuccess");
        PrsAuthCheckMvo auth = (PrsAuthCheckMvo) recorder.value;
        assertEquals(Integer.valueOf(301), auth.getDeptNid());
        assertEquals("RH", auth.getPrsAuth());
    }

    @Test
    public void implCheckTellsWhetherTheSurveyIsOpen() throws Exception {
        surveyMain().requestImplCheck(301);
        // The implementation check answers through `recordResultSuccess`, not `recordSuccess`.
        await("recordResultSuccess");
        PrsImplCheckMvo check = (PrsImplCheckMvo) recorder.value;
        assertEquals(Long.valueOf(11), check.getPrsImplNid());
        assertTrue(check.isPrsTryCheck());
    }

    @Test
    public void resultCheckReachesTheSubmitCallback() throws Exception {
        // A result check answers through the submit callbacks, and its action carries the outcome:
        // "SUCCESS" for department 301.
        surveyMain().requestHasResult(301);
        await("recordSubmitSuccess");
        assertEquals(Long.valueOf(51), ((PrsTryMvo) recorder.value).getTryNid());
        assertEquals("SUCCESS", recorder.code);
        // Clears the last call so that the wait below sees the second answer rather than returning
        // at once on the first.
        recorder.method = null;
        // Department 302 has no result, and its action carries "EACT405".
        surveyMain().requestHasResult(302);
        await("recordSubmitFailure");
        assertEquals("EACT405", recorder.code);
    }

    @Test
    public void reportListHoldsTheSubmittedTries() throws Exception {
        // The report presenter is wired through the report's providers; ViewProvider hands it the
        // recorder as its View2.
        ReportModule module = new ReportModule(context, recorder);
        ReportContract.Presenter presenter = PresenterProvider.create(module, ReportPresenterFactory.create(ViewProvider.create(module),
                LibeduttoModuleFactory.create(new LibeduttoModule(), ContextProvider.create(module)))).get();
        // The report answers through `onResult` with the list of submitted tries.
        presenter.loadSurveyList(301, "A0016");
        await("onResult");
        PrsResultListResMvo list = (PrsResultListResMvo) recorder.value;
        assertEquals("2026-11-20", list.getPrsTryList().get(0).getPrstDate());
    }
}
