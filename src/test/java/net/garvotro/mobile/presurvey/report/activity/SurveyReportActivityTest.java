/*
 * Takes the pre-survey from its card on MainActivity to submission on StartActivity, then opens
 * the report and compares two tries. Each screen's result Intent is passed back by hand with
 * `receiveResult`, because Robolectric does not deliver results between separately built
 * activities. The report's first try must stay the same after the second one is added from
 * SurveyReportSelectActivity.
 */
package net.garvotro.mobile.presurvey.report.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.presurvey.survey.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pre-survey from the home card: answered and submitted on its start screen, then its report
 * charts the department's try, and two tries picked on the report's select screen are compared.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyReportActivityTest extends BackendTest {

	@Test
	public void submittedSurveyReportsOneTryAndComparesTwo() throws Exception {
		MainActivity main = AppRun.main();
		// The card's button only exists once the main screen's survey data has loaded.
		ApiClientTest.await(() -> main.findViewById(R.id.main_preSurvey_content_survey_button) != null);
		main.findViewById(R.id.main_preSurvey_content_survey_button).performClick();
		// Start is enabled once the survey is open to the department.
		ApiClientTest.await(() -> main.findViewById(R.id.survey_start) != null && main.findViewById(R.id.survey_start).isEnabled());

		main.findViewById(R.id.survey_start).performClick();
		// The Intent is kept so that the start screen's result can be matched to it.
		Intent startIntent = shadowOf(main).getNextStartedActivity();
		StartActivity start = Robolectric.buildActivity(StartActivity.class, startIntent).setup().get();
		ApiClientTest.await(() -> start.findViewById(R.id.survey_question_case_4) != null);
		// Picks option 4 for the question, which is enough to submit.
		start.findViewById(R.id.survey_question_case_4).performClick();
		start.findViewById(R.id.survey_start_submit).performClick();
		// The submit asks for confirmation first, and the screen finishes only after that.
		AppRun.confirm(start);
		ApiClientTest.await(start::isFinishing);
		// The result makes the main screen refresh its card, and Report is then enabled.
		shadowOf(main).receiveResult(startIntent, Activity.RESULT_OK, shadowOf(start).getResultIntent());
		ApiClientTest.await(() -> main.findViewById(R.id.survey_report).isEnabled());

		main.findViewById(R.id.survey_report).performClick();
		SurveyReportActivity report = Robolectric.buildActivity(SurveyReportActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		TextView first = (TextView) report.findViewById(R.id.first_survey_info_date);
		ApiClientTest.await(() -> first.getText().length() > 0);
		assertEquals("2026-11-20", first.getText().toString());
		// With only one try the second panel stays hidden.
		assertEquals(View.GONE, report.findViewById(R.id.second_survey_info_layout).getVisibility());

		// Tapping the try info opens the select screen for choosing tries.
		report.findViewById(R.id.survey_info_layout).performClick();
		Intent selectIntent = shadowOf(report).getNextStartedActivity();
		SurveyReportSelectActivity select = Robolectric.buildActivity(SurveyReportSelectActivity.class, selectIntent).setup().get();
		RecyclerView list = (RecyclerView) select.findViewById(R.id.survey_listview);
		// The list first shows one try; choosing the spinner's first entry lists two.
		ApiClientTest.await(() -> list.getChildCount() == 1);
		((Spinner) select.findViewById(R.id.year_spinner)).setSelection(0);
		ApiClientTest.await(() -> list.getChildCount() == 2);
		// Both tries are ticked so that two can be compared.
		list.getChildAt(0).findViewById(R.id.survey_checkbox).performClick();
		list.getChildAt(1).findViewById(R.id.survey_checkbox).performClick();
		// Navigating up sets the chosen tries as the result and finishes the screen.
		navigateUp((Toolbar) select.findViewById(R.id.toolbar));
		shadowOf(report).receiveResult(selectIntent, Activity.RESULT_OK, shadowOf(select).getResultIntent());

		TextView second = (TextView) report.findViewById(R.id.second_survey_info_date);
		ApiClientTest.await(() -> second.getText().length() > 0);
		// The first try stays in the first panel, and the newly chosen one fills the second.
		assertEquals("2026-11-20", first.getText().toString());
		assertEquals("2025-11-18", second.getText().toString());
		assertEquals(View.VISIBLE, report.findViewById(R.id.second_survey_info_layout).getVisibility());
	}

	/**
	 * Finds the up button by its type among the toolbar's children and clicks it.
	 */
	private static void navigateUp(Toolbar toolbar) {
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
		}
	}
}
