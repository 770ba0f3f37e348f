/*
 * Builds EmailChangeActivity with the profile's extras and submits an address with no at sign,
 * then a valid one. It checks the result Intent and the request the backend recorded for MyEmail.
 */
package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
 * Change e-mail with the extras the profile puts: an address of no e-mail form is told, a good one
 * is stored and handed back to the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailChangeActivityTest extends BackendTest {

	@Test
	public void newAddressIsStoredAndHandedBack() throws Exception {
		Intent intent = new Intent().putExtra("profile_email_valid_check", "Y").putExtra("profile_tenantid", "A0001");
		EmailChangeActivity change = Robolectric.buildActivity(EmailChangeActivity.class, intent).setup().get();
		// The same field is used for both tries, and each setText replaces the earlier text.
		EditText email = (EditText) change.findViewById(R.id.screens_edit);

		// With no at sign, the screen answers with the invalid-address notice dialog.
		email.setText("learner1-at-academy");
		change.findViewById(R.id.screens_edit_button).performClick();
		assertEquals(change.getString(R.string.screens_email_invalid), AppRun.dialogMessage(change));
		AppRun.confirm(change);

		email.setText("learner1@academy.example");
		change.findViewById(R.id.screens_edit_button).performClick();
		// Finishing ends the save round trip, so the results below are read only after it.
		ApiClientTest.await(change::isFinishing);

		assertTrue(change.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
		assertEquals("learner1@academy.example", shadowOf(change).getResultIntent().getStringExtra("profile_email"));
		// Index 0 holding the good address means the first recorded MyEmail request carries it, so
		// the bad address was not recorded before it.
		assertEquals("learner1@academy.example", ApiClientTest.backend.table("/cmm/eco/usr/ProfileMob/MyEmail").get(0).get("email"));
	}
}
