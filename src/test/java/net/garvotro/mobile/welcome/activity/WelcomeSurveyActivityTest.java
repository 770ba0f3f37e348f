/*
 * Builds the welcome survey with wlcmSurCd T1 and waits for its two items and two categories. Next
 * is pressed first with only the second item filled, which must bring up the required message
 * naming "Phone". The test then fills the first item, ticks the second category, and presses next
 * again, which must bring up "Completed.". Once that is confirmed, the screen's result is
 * RESULT_OK. The last stored survey record is then checked for the item values, in order, and the
 * single ticked category.
 */
package net.garvotro.mobile.welcome.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.scic3.ciw.sess.R;

import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The welcome survey as the home screen opens it for code T1 (its info page): a required item
 * left empty is told, the items and ticked categories are stored and the done message closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeSurveyActivityTest extends BackendTest {

	@Test
	@SuppressWarnings("unchecked")
	public void answersAreStored() throws Exception {
		WelcomeSurveyActivity survey = Robolectric.buildActivity(WelcomeSurveyActivity.class, new Intent().putExtra("wlcmSurCd", "T1")).setup().get();
		LinearLayout items = (LinearLayout) survey.findViewById(R.id.screens_welcome_items);
		LinearLayout categories = (LinearLayout) survey.findViewById(R.id.screens_welcome_categories);
		// Items and categories are filled separately, so both counts are awaited before any child
		// is cast and used.
		ApiClientTest.await(() -> items.getChildCount() == 2 && categories.getChildCount() == 2);

		((EditText) items.getChildAt(1)).setText("Nora");
		survey.findViewById(R.id.screens_welcome_next).performClick();
		// The expected text is built from the same string resource and argument, so the check
		// holds whatever that resource's wording is.
		assertEquals(TextFormatter.formatString(survey, R.string.screens_welcome_required, "Phone"), AppRun.dialogMessage(survey));
		// The dialog is confirmed before the form is touched again.
		AppRun.confirm(survey);

		((EditText) items.getChildAt(0)).setText("010-1234-5678");
		((CheckBox) categories.getChildAt(1)).setChecked(true);
		survey.findViewById(R.id.screens_welcome_next).performClick();
		assertEquals("Completed.", AppRun.dialogMessage(survey));
		AppRun.confirm(survey);

		// The result code is read only after the done message has been confirmed.
		assertEquals(Activity.RESULT_OK, shadowOf(survey).getResultCode());
		List<Map<String, Object>> stored = ApiClientTest.backend.table("/cmm/eco/usr/WelcomeSurveyMob/WelcomeSurvey");
		// The last record is taken, so records already in the table do not change the check.
		Map<String, Object> answer = stored.get(stored.size() - 1);
		// Nested values come back as lists of maps. The unchecked casts here are why the method
		// suppresses that warning.
		List<Map<String, Object>> answered = (List<Map<String, Object>>) answer.get("userItemList");
		// userItemList keeps the screen's item order: index 0 holds the first item's value and
		// index 1 the second.
		assertEquals("010-1234-5678", answered.get(0).get("addInfoFistVal"));
		assertEquals("Nora", answered.get(1).get("addInfoFistVal"));
		List<Map<String, Object>> ticked = (List<Map<String, Object>>) answer.get("cateList");
		assertEquals(1, ticked.size());
		assertEquals("Selling skills", ticked.get(0).get("ctgrNm"));
	}
}
