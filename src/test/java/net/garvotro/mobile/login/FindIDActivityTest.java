/*
 * Goes from the intro screen to find ID. It first taps next with both fields empty to see the name
 * error, then enters a known name and e-mail and follows to the result screen. Each screen is
 * built from the intent the previous one recorded. The result screen shows the login id and the
 * registration date returned for that user.
 */
package net.garvotro.mobile.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Find ID from the login screen: a name and e-mail the stand-in knows show that user's login id. */
@RunWith(RobolectricTestRunner.class)
public class FindIDActivityTest extends BackendTest {

	@Test
	public void nameAndEmailShowTheLoginId() throws Exception {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		intro.findViewById(R.id.screens_intro_find_id).performClick();
		FindIDActivity find = Robolectric.buildActivity(FindIDActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
		RegisterEditText name = (RegisterEditText) find.findViewById(R.id.findid_edittext_name);
		RegisterEditText email = (RegisterEditText) find.findViewById(R.id.findid_edittext_email);

		find.findViewById(R.id.btnNext).performClick();
		// With both fields empty, the name error is the one shown, read from the
		// RegisterEditText's own error label.
		assertEquals(find.getString(R.string.find_id_input_name), ((TextView) name.findViewById(R.id.register_textview_error)).getText().toString());

		name.setText("Learner Two");
		email.setText("learner2@example.com");
		find.findViewById(R.id.btnNext).performClick();
		// The lookup answers asynchronously. peek waits without removing the start, leaving it for
		// the get below.
		ApiClientTest.await(() -> shadowOf(find).peekNextStartedActivity() != null);

		FindIDResultActivity result = Robolectric.buildActivity(FindIDResultActivity.class, shadowOf(find).getNextStartedActivity()).setup().get();
		assertEquals("learner2", ((TextView) result.findViewById(R.id.find_id_result_textview_id)).getText().toString());
		assertEquals("2024-02-10", ((TextView) result.findViewById(R.id.find_id_result_textview_regdtm)).getText().toString());
	}
}
