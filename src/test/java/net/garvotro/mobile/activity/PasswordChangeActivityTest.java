/*
 * Logs in through AppRun, builds PasswordChangeActivity without an intent, and presses the
 * complete button twice. The first press, with every field empty, must raise the
 * missing-current-password dialog. The second press, with all three fields filled, is checked on
 * screen by the success dialog and on the server by the recorded UserPw request.
 */
package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Change password from the profile (which puts no extras): an empty current password is told, a
 * new one that keeps the server's rules is sent and the success message closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeActivityTest extends BackendTest {

	@Test
	public void newPasswordIsSentAndConfirmed() throws Exception {
		AppRun.login("learner1", "learner1!");
		PasswordChangeActivity change = Robolectric.buildActivity(PasswordChangeActivity.class).setup().get();

		// With all fields empty the current password is checked first, so its message is the one
		// shown.
		change.findViewById(R.id.passwordchange_button_complete).performClick();
		assertEquals(change.getString(R.string.setting_main_empty_now_password), AppRun.dialogMessage(change));
		// The warning is dismissed so that the next dialogMessage reads the success dialog rather
		// than this one.
		AppRun.confirm(change);

		((EditText) change.findViewById(R.id.passwordchange_textview_nowpassword)).setText("learner1!");
		((EditText) change.findViewById(R.id.passwordchange_textview_newpassword)).setText("study2024");
		((EditText) change.findViewById(R.id.passwordchange_textview_newpassword_check)).setText("study2024");
		// The new password and its check match, so only the server's rules decide whether the
		// change goes through.
		change.findViewById(R.id.passwordchange_button_complete).performClick();

		assertEquals(change.getString(R.string.setting_password_change_success), AppRun.dialogMessage(change));
		// Only the field's presence is asserted, not its value, so the check holds whatever form
		// the password is sent in.
		assertNotNull(ApiClientTest.backend.table("/cmm/eco/usr/SetUpMob/UserPw").get(0).get("newUserPw"));
		AppRun.confirm(change);
		// The screen closes on confirming the success dialog, not on the server answer alone.
		assertTrue(change.isFinishing());
	}
}
