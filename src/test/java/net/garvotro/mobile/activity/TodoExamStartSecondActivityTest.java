package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garvotro.act.exa.tkn.mvo.ExaTakeMvo;
import com.scic3.ciw.sess.R;

import java.time.Duration;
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
import org.robolectric.android.controller.ActivityController;

/**
 * Takes an exam against the backend stand-in, started with the extras TodoExamDetailActivity.startExam
 * puts: a choice and a text answer are submitted and stored as a list of answer records.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoExamStartSecondActivityTest extends BackendTest {

	@Test
	public void submittedAnswersAreStoredAsRecords() throws Exception {
		TodoExamStartSecondActivity exam = startExam().get();
		LinearLayout list = (LinearLayout) exam.findViewById(R.id.todo_exam_start_second_listlayout);

		// question 1, its second option; question 2, a text answer
		list.getChildAt(2).findViewById(R.id.todo_exam_start_second_child_radio_btn).performClick();
		((EditText) list.getChildAt(5).findViewById(R.id.todo_exam_start_second_child_edit)).setText("Long battery life");
		// Submitting goes through the action-bar menu item and then a confirmation dialog, so both
		// steps are needed before anything is sent.
		shadowOf(exam).clickMenuItem(R.id.action_learning_confirm);
		AppRun.confirm(exam);
		// The screen finishes only after the server stores the answers, so the table is read once
		// isFinishing is true.
		ApiClientTest.await(exam::isFinishing);

		Map<String, Object> stored = ApiClientTest.backend.table("/act/exa/tkn/ExaTakeMob/ExaTry").get(0);
		// SMT is the status a submitted try is stored with; a try that was only left is stored
		// with TKN.
		assertEquals("SMT", stored.get("afaeStsCd"));
		// The answers come back as a list of maps, one per question in question order.
		List<Map<String, Object>> answers = (List<Map<String, Object>>) stored.get("exaTryAnsws");
		assertEquals(2, answers.size());
		// A choice answer is stored as the chosen option's number in text, so the second option
		// gives "2".
		assertEquals("2", answers.get(0).get("answCont"));
		assertEquals("Long battery life", answers.get(1).get("answCont"));
		// The typed answer is stored as entered and carries respYn Y.
		assertTrue(answers.get(1).get("respYn").equals("Y"));
	}

	@Test
	public void leftExamSubmitsNothingWhenItsTimeRunsOut() throws Exception {
		ActivityController<TodoExamStartSecondActivity> controller = startExam();

		// Leaving saves the try as taken (TKN); the seed's limit is 600 s.
		controller.get().finish();
		// Finishing alone does not run the remaining callbacks, so the controller drives pause,
		// stop and destroy as a real close would.
		controller.pause().stop().destroy();
		// Leaving the screen writes the try back with TKN, and the test waits for that write
		// before moving the clock.
		ApiClientTest.await(() -> "TKN".equals(ApiClientTest.backend.table("/act/exa/tkn/ExaTakeMob/ExaTry").get(0).get("afaeStsCd")));
		// Moves the main looper's clock 601 s ahead, one second past the 600 s limit, so any
		// runnable posted for the limit is due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
		ApiClientTest.await(() -> "SMT".equals(ApiClientTest.backend.table("/act/exa/tkn/ExaTakeMob/ExaTry").get(0).get("afaeStsCd")));

		assertEquals("TKN", ApiClientTest.backend.table("/act/exa/tkn/ExaTakeMob/ExaTry").get(0).get("afaeStsCd"));
	}

	/** Starts exam 401 with the extras TodoExamDetailActivity.startExam puts, and waits for its questions. */
	private static ActivityController<TodoExamStartSecondActivity> startExam() throws Exception {
		ExaTakeMvo info = new ExaTakeMvo();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoExamStartSecondActivity.class);
		intent.putExtra("exam_info_name", info);
		intent.putExtra("exam_sub_type_name", 1);
		intent.putExtra("todo_process_name", "Product exam");
		intent.putExtra("actvtImplNid", 401);
		intent.putExtra("testPaprNid", 41);
		intent.putExtra("tryNid", 4101);
		// Two language extras are passed: repLangCd holds a short code and langCd a locale tag.
		intent.putExtra("repLangCd", "ko");
		intent.putExtra("langCd", "ko_KR");
		ActivityController<TodoExamStartSecondActivity> controller = Robolectric.buildActivity(TodoExamStartSecondActivity.class, intent).setup();
		LinearLayout list = (LinearLayout) controller.get().findViewById(R.id.todo_exam_start_second_listlayout);
		// Six rows hold both questions with their option and answer rows, and that layout fixes
		// the child indexes the answering test taps.
		ApiClientTest.await(() -> list.getChildCount() == 6);
		return controller;
	}
}
