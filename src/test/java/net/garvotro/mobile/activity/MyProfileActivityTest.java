/*
 * Drives the profile screen through three journeys that all begin in openProfile: reading the
 * rendered custom fields, editing the first field in CustomFieldEditorActivity, and logging out.
 * openProfile launches MainActivity through AppRun and taps the drawer header. It then builds the
 * captured intent into a real MyProfileActivity and waits for the server's fields before any view
 * is read. Results are checked on screen and also on the server side, through
 * ApiClientTest.backend tables and the SessionManager instance.
 */
package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The learner's profile against the backend stand-in, opened from the drawer: the profile with a
 * text and a date field of the tenant's own, a text field edited, refused while left empty, and
 * log out: confirmed, the server is told, the account goes and the app starts over.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest extends BackendTest {

	@Test
	public void profileShowsTheLearnerWithATextAndADateField() throws Exception {
		MyProfileActivity profile = openProfile();
		ViewGroup fields = (ViewGroup) profile.findViewById(R.id.layoutCustomFields);

		// The learner id sits outside the custom-fields layout, so it is looked up from the whole
		// window's decor view.
		assertEquals("learner1", text(profile.getWindow().getDecorView(), R.id.profile_info_textview_id));
		assertEquals("Nickname", text(fields.getChildAt(0), R.id.tvCustomFieldName));
		assertEquals("Jay", text(fields.getChildAt(0), R.id.tvCustomFieldValue));
		// The editable text field shows its pencil icon, while the date field below hides it,
		// which is why only child 0 is tapped in the edit test.
		assertEquals(View.VISIBLE, fields.getChildAt(0).findViewById(R.id.imageEditable).getVisibility());
		assertEquals("Contract period", text(fields.getChildAt(1), R.id.tvCustomFieldName));
		assertEquals("2026-01-01", text(fields.getChildAt(1), R.id.tvCustomFieldStartDate));
		assertEquals("2026-12-31", text(fields.getChildAt(1), R.id.tvCustomFieldEndDate));
		assertEquals(View.GONE, fields.getChildAt(1).findViewById(R.id.imageEditable).getVisibility());
	}

	@Test
	public void textFieldIsSavedButNotWhenLeftEmpty() throws Exception {
		MyProfileActivity profile = openProfile();
		((ViewGroup) profile.findViewById(R.id.layoutCustomFields)).getChildAt(0).performClick();
		// AppRun.next returns the intent the tap started, so the editor is built as a real
		// activity with the extras the profile put.
		Intent open = AppRun.next(profile, CustomFieldEditorActivity.class);
		CustomFieldEditorActivity editor = Robolectric.buildActivity(CustomFieldEditorActivity.class, open).setup().get();
		EditText value = (EditText) editor.findViewById(R.id.screens_edit);
		assertEquals("Jay", value.getText().toString());

		// A lone space is refused like an empty value, so blankness is judged with whitespace
		// ignored. The editor shows the required-field dialog and stays open.
		value.setText(" ");
		editor.findViewById(R.id.screens_edit_button).performClick();
		assertEquals(editor.getString(R.string.screens_field_required), AppRun.dialogMessage(editor));
		assertFalse(editor.isFinishing());
		value.setText("Jay Lee");
		editor.findViewById(R.id.screens_edit_button).performClick();
		// Saving waits on the server, and the editor finishes only once the call returns, so the
		// result code is read after isFinishing turns true.
		ApiClientTest.await(editor::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		// The first stored row of the add-info table proves the edited text reached the backend
		// under addInfoFistVal.
		assertEquals("Jay Lee", ApiClientTest.backend.table("/cmm/eco/usr/ProfileMob/MyAddInfo").get(0).get("addInfoFistVal"));
	}

	@Test
	public void logoutStartsOverAtTheSplashScreen() throws Exception {
		MyProfileActivity profile = openProfile();

		profile.findViewById(R.id.profile_info_logout).performClick();
		// Logout asks first, and the tap alone changes nothing until the dialog is confirmed.
		AppRun.confirm(profile);
		// The restart is started only after the server is told, so the test polls for a started
		// activity instead of checking at once.
		ApiClientTest.await(() -> shadowOf(profile).peekNextStartedActivity() != null);

		assertEquals(SplashActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
		// The SessionManager instance is taken from the application context, so isLoggedIn being
		// false shows the account was cleared app-wide.
		assertFalse(SessionManager.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
	}

	/** Taps the profile in the drawer's header and builds the screen it starts, once the profile is in. */
	private static MyProfileActivity openProfile() throws Exception {
		MainActivity main = AppRun.main();
		main.findViewById(R.id.drawer_header_iv_profile_layout).performClick();
		Intent open = AppRun.next(main, MyProfileActivity.class);
		MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, open).setup().get();
		ViewGroup fields = (ViewGroup) profile.findViewById(R.id.layoutCustomFields);
		// Field rows are inflated after the profile call returns. Waiting for exactly two means
		// both seeded fields are bound before any test reads or taps them.
		ApiClientTest.await(() -> fields.getChildCount() == 2);
		return profile;
	}

	/**
	 * The cast is unchecked, so the id must name a TextView inside the given view; an id that is
	 * not there ends in a NullPointerException.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
