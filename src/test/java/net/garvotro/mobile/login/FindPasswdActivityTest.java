/*
 * Goes from the intro screen to find password. It checks that an empty submit puts the id prompt
 * into the id field's error label, then submits a known id and e-mail and confirms the success
 * dialog. Confirming is what closes the screen, as the final isFinishing check shows.
 */
package net.garvotro.mobile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Find password from the login screen: an id and e-mail the stand-in knows are answered with the
 * "sent" message, whose confirmation closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswdActivityTest extends BackendTest {

	@Test
	public void idAndEmailSendThePassword() throws Exception {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		intro.findViewById(R.id.screens_intro_find_password).performClick();
		FindPasswdActivity find = Robolectric.buildActivity(FindPasswdActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
		RegisterEditText id = (RegisterEditText) find.findViewById(R.id.findpassword_edittext_id);
		RegisterEditText email = (RegisterEditText) find.findViewById(R.id.findpassword_edittext_email);

		find.findViewById(R.id.opus_bt_find_passwd_ok).performClick();
		// The empty-submit error is the login id string, shown in the id field's own error label.
		assertEquals(find.getString(R.string.login_user_id), ((TextView) id.findViewById(R.id.register_textview_error)).getText().toString());

		id.setText("learner1");
		email.setText("learner1@example.com");
		find.findViewById(R.id.opus_bt_find_passwd_ok).performClick();

		// No wait follows this tap; the success dialog is expected to be up as soon as
		// performClick returns.
		assertEquals(find.getString(R.string.find_pwd_success_result), AppRun.dialogMessage(find));
		AppRun.confirm(find);
		assertTrue(find.isFinishing());
	}
}
