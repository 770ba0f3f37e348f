/*
 * Starts StartActivity with the extras that SurveyFragment.openSurvey puts, answers the one
 * question with a comment and submits. It then finds the submitted try among the stored rows and
 * checks that its answers arrived as records holding the option and the comment.
 */
package net.garvotro.mobile.presurvey.survey.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.garvotro.act.prs.cmm.mvo.PrsImplCheckMvo;
import com.scic3.ciw.sess.R;

import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Answers the pre-survey against the backend stand-in, started with the extras SurveyFragment.openSurvey
 * puts: the submitted try holds its answers as a list of records.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends BackendTest {

	@Test
	public void submittedAnswersAreStoredAsRecords() throws Exception {
		// Only the implementation id is set on the check record; the screen loads everything else.
		PrsImplCheckMvo survey = new PrsImplCheckMvo();
		survey.setPrsImplNid(11L);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
		// The department and its path go in as separate extras next to `detailItem`.
		intent.putExtra("deptNid", 301);
		intent.putExtra("deptPath", "Seoul Plant");
		intent.putExtra("detailItem", survey);
		StartActivity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
		// The question views are added only after the questions load.
		ApiClientTest.await(() -> start.findViewById(R.id.survey_question_case_4) != null);

		// Option 4 is stored as the text "4" in `answCont`.
		start.findViewById(R.id.survey_question_case_4).performClick();
		((EditText) start.findViewById(R.id.survey_question_comment)).setText("Two exits were blocked last week.");
		start.findViewById(R.id.survey_start_submit).performClick();
		AppRun.confirm(start);
		ApiClientTest.await(start::isFinishing);

		List<Map<String, Object>> answers = null;
		// The table can hold other rows for the try, so only rows with status "SMT" count, and the
		// last such row wins.
		for (Map<String, Object> stored : ApiClientTest.backend.table("/act/prs/try/PrsTryMob/PrsTry")) {
			if ("SMT".equals(stored.get("partiStsCd"))) answers = (List<Map<String, Object>>) stored.get("prsTryAnsws");
		}
		// If no row has status "SMT", `answers` stays null and this line throws
		// NullPointerException instead of failing an assertion.
		assertEquals(1, answers.size());
		assertEquals("4", answers.get(0).get("answCont"));
		assertEquals("Two exits were blocked last week.", answers.get(0).get("answOpnn"));
	}
}
