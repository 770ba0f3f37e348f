package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.ui.app.SimpleDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A survey opened from the course home against the backend stand-in: started, a choice and a text
 * answered and submitted, the answers stored with the try.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoSurveyDetailActivityTest extends BackendTest {

	/** The list's item at position, scrolled into view. */
	private static View item(RecyclerView list, int position) {
		// A RecyclerView only holds view holders for rows that are laid out. Scrolling to the
		// position and idling the looper makes sure that row exists; otherwise
		// findViewHolderForAdapterPosition would return null.
		list.scrollToPosition(position);
		shadowOf(Looper.getMainLooper()).idle();
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	@Test
	public void answeredSurveyIsStored() throws Exception {
		TodoSurveyDetailActivity detail = openSurvey();
		TextView title = (TextView) detail.findViewById(R.id.activity_detail_textview_title);
		// openSurvey has already waited for a non-empty title, so this compares the text itself.
		assertEquals("Course survey", title.getText().toString());

		detail.findViewById(R.id.activity_detail_start_layout).performClick();
		ApiClientTest.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(TodoSurveyStartActivity.class.getName(), next.getComponent().getClassName());
		TodoSurveyStartActivity survey = Robolectric.buildActivity(TodoSurveyStartActivity.class, next).setup().get();
		RecyclerView questions = (RecyclerView) survey.findViewById(R.id.screens_quiz_list);
		// question 1 with its two options, question 2 with its text field
		assertEquals(5, questions.getAdapter().getItemCount());
		// Row 2 is the second option of question 1, which is why the first stored answer below
		// reads "2".
		item(questions, 2).findViewById(R.id.survey_radiobtn).performClick();
		((EditText) item(questions, 4).findViewById(R.id.input_edittext)).setText("More role play");
		survey.findViewById(R.id.screens_quiz_next).performClick();
		ApiClientTest.await(survey::isFinishing);

		Map<String, Object> stored = ApiClientTest.backend.table("/act/sur/try/SurTryMob/SurTry").get(0);
		assertEquals(7201L, stored.get("tryNid"));
		List<Map<String, Object>> answers = (List<Map<String, Object>>) stored.get("surTryAnswVo");
		assertEquals("2", answers.get(0).get("answCont"));
		assertEquals("More role play", answers.get(1).get("answCont"));
		// The text answer carries respYn "Y" alongside its text.
		assertEquals("Y", answers.get(1).get("respYn"));
	}

	@Test
	public void languageRowOfASurveyWithoutSupportedLanguagesOpensNoPicker() throws Exception {
		TodoSurveyDetailActivity detail = openSurvey();

		// The seed's survey lists no languages: a picker would have no names to show or confirm.
		detail.findViewById(R.id.activity_detail_lang_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Idling first runs any posted dialog show; a SimpleDialogFragment among the fragments
		// would mean a picker had opened.
		assertTrue(detail.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SimpleDialogFragment));
	}

	/** Logs in and opens survey 702 with the extras the course home puts through BaseActivity.openDispGroupActivity. */
	private static TodoSurveyDetailActivity openSurvey() throws Exception {
		AppRun.login("learner1", "learner1!");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoSurveyDetailActivity.class)
				.putExtra("todo_process_name", "Course survey").putExtra("todo_acvtimpl_nid_name", 702)
				.putExtra("todo_img_uuid", (String) null).putExtra("todo_type_code_name", "ACT002").putExtra("isFromCourse", true);
		TodoSurveyDetailActivity detail = Robolectric.buildActivity(TodoSurveyDetailActivity.class, intent).setup().get();
		TextView title = (TextView) detail.findViewById(R.id.activity_detail_textview_title);
		// Callers read the title or click start right after, so the wait for the loaded data sits
		// here once.
		ApiClientTest.await(() -> title.getText().length() > 0);
		return detail;
	}
}
