/*
 * Calls ExamLoader for the previous question and waits until the listener receives it. Only
 * `onPreviousExam` records anything, so the test only passes if the answer reaches that callback.
 */
package net.garvotro.mobile.persona.service;

import static org.junit.Assert.assertEquals;


import com.garvotro.ptl.psn.trn.mvo.PsnNextInfoMvo;
import com.garvotro.ptl.psn.trn.mvo.TrnExamMvo;
import com.garvotro.ptl.psn.trn.mvo.TrnPrvsExamMvo;


import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The persona training's previous question, asked through ExamLoader from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExamLoaderTest extends BackendTest {

	@Test
	public void previousExamReachesTheListener() throws Exception {
		// A one-element array, because the anonymous listener can only capture an effectively
		// final local but still has to hand the exam back.
		final TrnPrvsExamMvo[] exam = new TrnPrvsExamMvo[1];
		ExamLoader loader = new ExamLoader(RuntimeEnvironment.getApplication());
		loader.setListener(new ExamLoader.ExamListener() {
			public void onResultSaved(PsnNextInfoMvo nextInfo, int flag) {}
			public void onNextExam(TrnExamMvo next) {}
			public void onPreviousExam(TrnPrvsExamMvo previous) { exam[0] = previous; }
			public void onFailure(String message, String cdM) {}
			public void onLearnExam(TrnExamMvo item) {}
		});
		// The backend's answer to these arguments is exam 71, whose previous exam is 70.
		loader.loadPreviousExam(7, "Q1", "C");
		// The listener is called on the main looper, which the wait runs.
		ApiClientTest.await(() -> exam[0] != null);

		assertEquals(Integer.valueOf(71), exam[0].getExamNid());
		assertEquals(Integer.valueOf(70), exam[0].getBfLastNid());
	}
}
