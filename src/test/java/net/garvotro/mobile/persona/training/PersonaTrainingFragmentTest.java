package net.garvotro.mobile.persona.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.persona.activity.PersonaTrainingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Persona trainings from the drawer against the backend stand-in: the list holds the seed's
 * trainings once; a new training starts at its first question and is answered to its score, going
 * back a question on the way (the answered question stays answered when no next or earlier one
 * comes), and the list reloads when it is done; a training in progress resumes at its next
 * question with the points gained so far.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonaTrainingFragmentTest extends BackendTest {

	@Test
	@SuppressWarnings("unchecked")
	public void newTrainingIsAnsweredToItsScoreAndOneInProgressResumes() throws Exception {
		MainActivity main = AppRun.main();
		AppRun.openMenu(main, "personatraning");
		ListView list = (ListView) main.findViewById(R.id.persona_training_listview);
		List<Map<String, Object>> seeded = (List<Map<String, Object>>) ApiClientTest.backend.table("/ptl/psn/trn/Learn/MobPsnTrnMgmt").get(0).get("allPsnList");
		ApiClientTest.await(() -> list.getAdapter().getCount() > 0);
		long settled = System.currentTimeMillis() + 1000;
		ApiClientTest.await(() -> System.currentTimeMillis() > settled);
		assertEquals(seeded.size(), list.getAdapter().getCount());

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent newIntent = shadowOf(main).getNextStartedActivity();
		PersonaTrainingDetailActivity training = study(newIntent);
		answerFirstChoice(training, "10 P");
		// With no next question to be had, the answered question stays answered.
		staysAnsweredWhenNoneComes(training, ApiClientTest.backend.table("/ptl/psn/trn/Learn/MobLearnExam").get(0),
				R.id.persona_training_study_btn_next);
		training.findViewById(R.id.persona_training_study_btn_next).performClick();
		TextView question = (TextView) training.findViewById(R.id.persona_training_study_text_question);
		ApiClientTest.await(() -> question.getText().toString().startsWith("The customer asks for a refund"));
		training.findViewById(R.id.persona_training_study_btn_previous).performClick();
		ApiClientTest.await(() -> question.getText().toString().startsWith("A customer says"));
		training.findViewById(R.id.persona_training_study_btn_next).performClick();
		ApiClientTest.await(() -> question.getText().toString().startsWith("The customer asks for a refund"));
		answerFirstChoice(training, "30 P");
		// With no earlier question to be had, the answered question stays answered.
		staysAnsweredWhenNoneComes(training, ApiClientTest.backend.table("/ptl/psn/trn/Learn/MobPrvsLearnExam").get(1),
				R.id.persona_training_study_btn_previous);
		training.findViewById(R.id.persona_training_study_btn_next).performClick();
		AppRun.confirm(training);
		AppRun.confirm(training);
		assertTrue(training.isFinishing());
		shadowOf(main).receiveResult(newIntent, Activity.RESULT_OK, shadowOf(training).getResultIntent());
		// The result reaches the list through PersonaTrainingFragment: cleared, then loaded again.
		assertEquals(0, list.getAdapter().getCount());
		ApiClientTest.await(() -> list.getAdapter().getCount() == 2);

		list.performItemClick(list.getChildAt(1), 1, 1);
		PersonaTrainingDetailActivity resumed = study(shadowOf(main).getNextStartedActivity());
		assertEquals("The buyer asks for time to think. What do you say?",
				((TextView) resumed.findViewById(R.id.persona_training_study_text_question)).getText().toString());
		answerFirstChoice(resumed, "25 P");
	}

	/** Builds the training screen from the list's Intent and starts the study from its intro. */
	private static PersonaTrainingDetailActivity study(Intent intent) throws Exception {
		PersonaTrainingDetailActivity training = Robolectric.buildActivity(PersonaTrainingDetailActivity.class, intent).setup().get();
		TextView title = (TextView) training.findViewById(R.id.persona_training_start_text_toptitle);
		ApiClientTest.await(() -> title.getText().length() > 0);
		training.findViewById(R.id.persona_training_start_btn_start).performClick();
		ApiClientTest.await(() -> training.findViewById(R.id.persona_training_study_item_layout) != null
				&& ((ViewGroup) training.findViewById(R.id.persona_training_study_item_layout)).getChildCount() > 0);
		return training;
	}

	/**
	 * With the stand-in's record of the question that the button loads made to miss, taps the
	 * button and then the shown question's first choice: it saves nothing again.
	 */
	private static void staysAnsweredWhenNoneComes(PersonaTrainingDetailActivity training, Map<String, Object> record, int button) throws Exception {
		Object qstiNid = record.put("qstiNid", 0L);
		try {
			training.findViewById(button).performClick();
			ApiClientTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());
			((ViewGroup) training.findViewById(R.id.persona_training_study_item_layout)).getChildAt(0)
					.findViewById(R.id.item_persona_study_answerlayout).performClick();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			record.put("qstiNid", qstiNid);
		}
	}

	/** Taps the question's first choice and waits for the saved answer's points. */
	private static void answerFirstChoice(PersonaTrainingDetailActivity training, String points) throws Exception {
		ViewGroup choices = (ViewGroup) training.findViewById(R.id.persona_training_study_item_layout);
		choices.getChildAt(0).findViewById(R.id.item_persona_study_answerlayout).performClick();
		TextView total = (TextView) training.findViewById(R.id.persona_training_study_current_point);
		ApiClientTest.await(() -> points.contentEquals(total.getText()));
		assertEquals(points, total.getText().toString());
	}
}
