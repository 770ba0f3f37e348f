/*
 * Walks the sign-up screens under Robolectric, one activity at a time, and checks both the screens
 * and the rows the backend stores. The helpers `next` and `pick` carry the flow across screens:
 * `next` waits on the main looper for the started Intent, consumes it and builds the target with
 * that same Intent; `pick` chooses from the dialog a screen opens. `openSignUp` is the shared
 * start for the new-user tests. Every test reads results from `ApiClientTest.backend.table`, so
 * rows are looked up by the path of the request that wrote them.
 */
package net.garvotro.mobile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Sign-up against the backend stand-in. From the login screen: the site code finds the tenant and
 * its countries, a country its organisation and terms, the form (after the check of an unchecked
 * id) goes to the terms, which go on only with the required ones ticked and send the join with
 * the form's fields and the agreed terms. A pre-registered user's login goes to its terms and the
 * e-mail step, whose verified address completes the sign-up with the agreed terms stored.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterPersonalInfoActivityTest extends BackendTest {

	/** The stand-in's table of the join requests (insertUserJoin). */
	private static final String JOINED = "/cmm/eco/usr/UserJoinMob/UserJoin";

	/**
	 * Casts the view with the given id to RegisterEditText; returns null if the activity has no
	 * such view, and throws ClassCastException if the id names a view of another type.
	 */
	private static RegisterEditText field(Activity activity, int id) {
		return (RegisterEditText) activity.findViewById(id);
	}

	/** Taps the button beside a field (site code lookup, id check). */
	private static void tapButton(RegisterEditText field) {
		// The button is looked up inside the field's own view tree, because each RegisterEditText
		// carries a button with the same id; a lookup on the activity would find only the first
		// one.
		field.findViewById(R.id.register_button_check).performClick();
	}

	/** Picks row index in the list dialog the screen shows and confirms it. */
	private static void pick(FragmentActivity activity, int index) throws Exception {
		// The list belongs to the dialog's window, not to the activity's view tree, so it is found
		// through `AppRun.dialog`.
		ListView items = (ListView) AppRun.dialog(activity).findViewById(R.id.ui_kit_dialog_items);
		// `getChildAt` only returns rows that have been laid out, and the index is passed as both
		// position and row id.
		items.performItemClick(items.getChildAt(index), index, index);
		// Clicking a row only selects it; the confirm step applies the choice to the screen.
		AppRun.confirm(activity);
	}

	/** Runs the main looper until the screen starts the next one, and builds it. */
	private static <T extends Activity> T next(Activity activity, Class<T> type) throws Exception {
		// Only peeks while waiting, so nothing is consumed before the screen has started
		// something.
		ApiClientTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// Taking the Intent removes it from the shadow's queue, so a later `next` on the same
		// activity sees the following start.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Fails on a start of the wrong screen before anything is built.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// `setup()` runs create, start and resume with the captured Intent, so its extras reach
		// the new screen.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens sign-up from the login screen and enters the seed's site code, up to the country row. */
	private static RegisterPersonalInfoActivity openSignUp() throws Exception {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		intro.findViewById(R.id.screens_intro_register).performClick();
		RegisterPersonalInfoActivity info = next(intro, RegisterPersonalInfoActivity.class);
		// The site code of the seeded tenant; the lookup answer fills in the site name and shows
		// the country row.
		field(info, R.id.activityRegisterSitecode).setText("ACADEMY");
		tapButton(field(info, R.id.activityRegisterSitecode));
		// The country row is shown only after the lookup has been answered, so the method returns
		// with countries loaded.
		ApiClientTest.await(() -> info.findViewById(R.id.layoutCountry).isShown());
		return info;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void signUpSendsTheJoinWithTheAgreedTerms() throws Exception {
		RegisterPersonalInfoActivity info = openSignUp();
		assertEquals("Sales Academy", field(info, R.id.activityRegisterSitename).getText());
		// The country selector opens a list dialog, and row 0 is the seed's first country.
		info.findViewById(R.id.viewNationSelect).performClick();
		pick(info, 0);
		// Next is enabled only once the chosen country's organisation and terms have loaded.
		ApiClientTest.await(() -> info.findViewById(R.id.btnNext).isEnabled());
		// The time zone shown comes from the chosen country.
		assertEquals("(GMT +09:00) Seoul", field(info, R.id.activityRegisterTimeZone).getText());

		field(info, R.id.register_persona_input_id).setText("newlearner");
		field(info, R.id.register_persona_input_pw).setText("study2024");
		field(info, R.id.register_persona_input_pw_retry).setText("study2024");
		field(info, R.id.register_persona_input_email).setText("new@example.com");
		field(info, R.id.register_persona_input_first_name).setText("Nora");
		field(info, R.id.register_persona_input_last_name).setText("Lee");
		// The first press comes before the id check, so the screen stays put and shows the
		// duplicate-id message under the id field.
		info.findViewById(R.id.btnNext).performClick();
		assertEquals(info.getString(R.string.activity_register_persona_info_error_duplicate),
				((TextView) field(info, R.id.register_persona_input_id).findViewById(R.id.register_textview_error)).getText().toString());
		// The check clears the field's error state but leaves text in the same error TextView, so
		// the wait needs both conditions.
		tapButton(field(info, R.id.register_persona_input_id));
		ApiClientTest.await(() -> !field(info, R.id.register_persona_input_id).hasError()
				&& ((TextView) field(info, R.id.register_persona_input_id).findViewById(R.id.register_textview_error)).length() > 0);
		// With the id checked, the same press now moves on to the terms.
		info.findViewById(R.id.btnNext).performClick();

		RegisterAgreementActivity agreement = next(info, RegisterAgreementActivity.class);
		// Next on the terms screen is enabled once the terms have loaded.
		ApiClientTest.await(() -> agreement.findViewById(R.id.btnNext).isEnabled());
		// With no term ticked, Next shows the all-terms message and sends nothing, as the empty
		// join table proves after the dialog is confirmed.
		agreement.findViewById(R.id.btnNext).performClick();
		assertEquals(agreement.getString(R.string.register_agreement_all_message), AppRun.dialogMessage(agreement));
		AppRun.confirm(agreement);
		assertTrue(ApiClientTest.backend.table(JOINED).isEmpty());
		// The all-agree box ticks every term, required ones included, so the second press sends
		// the join.
		agreement.findViewById(R.id.allAgreementCheckBox).performClick();
		agreement.findViewById(R.id.btnNext).performClick();

		RegisterFinishedActivity finished = next(agreement, RegisterFinishedActivity.class);
		assertTrue(((TextView) finished.findViewById(R.id.tvSendCompleteDetail)).getText().toString().contains("new@example.com"));
		// The table was empty just before, so row 0 is this join.
		Map<String, Object> stored = ApiClientTest.backend.table(JOINED).get(0);
		assertEquals("newlearner", stored.get("lgnId"));
		assertEquals("Nora", stored.get("userNm"));
		assertEquals("Lee", stored.get("lastNm"));
		assertEquals("new@example.com", stored.get("userEmail"));
		// 10 is the organisation of the seed's first country, which was picked above.
		assertEquals(10, ((Number) stored.get("orgNid")).intValue());
		// "KST" is the code for the Seoul zone the screen showed.
		assertEquals("KST", stored.get("timzCd"));
		// No form field sets the language, yet the join still carries one.
		assertEquals("en_US", stored.get("prefLangCd"));
		// Both seeded terms are sent, each with its own agreement flag.
		List<Map<String, Object>> terms = (List<Map<String, Object>>) stored.get("polyList");
		assertEquals(2, terms.size());
		assertEquals("Y", terms.get(1).get("agrYn"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void preRegisteredUserAgreesAndConfirmsTheEmail() throws Exception {
		// `AppRun.login` supplies the Intent for the pre-registered user, so the terms screen is
		// built directly and the login screen is skipped.
		RegisterAgreementActivity agreement = Robolectric.buildActivity(RegisterAgreementActivity.class,
				AppRun.login("pending1", "pending1!")).setup().get();
		ApiClientTest.await(() -> agreement.findViewById(R.id.btnNext).isEnabled());
		// The label of the all-agree box lists the names of the terms it covers.
		assertTrue(((TextView) agreement.findViewById(R.id.allAgreementText)).getText().toString().contains("Terms of use, News by e-mail"));
		agreement.findViewById(R.id.allAgreementCheckBox).performClick();
		agreement.findViewById(R.id.btnNext).performClick();

		RegisterEmailAuthenticationActivity email = next(agreement, RegisterEmailAuthenticationActivity.class);
		// Send is enabled once the user's address has loaded.
		ApiClientTest.await(() -> email.findViewById(R.id.register_email_button_send).isEnabled());
		email.findViewById(R.id.register_email_button_send).performClick();
		// The confirmation is an AlertDialog, and its button sits in the dialog's own view.
		ApiClientTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_email_auth_confirm).performClick();

		RegisterCompleteActivity complete = next(email, RegisterCompleteActivity.class);
		TextView shownId = (TextView) complete.findViewById(R.id.register_complete_id);
		// The user's id is filled in asynchronously on the complete screen.
		ApiClientTest.await(() -> shownId.length() > 0);
		assertEquals("pending1", shownId.getText().toString());
		// For a pre-registered user the agreed terms are stored with the certification request,
		// not in the join table.
		Map<String, Object> stored = ApiClientTest.backend.table("/cmm/eco/usr/UserJoinMob/TempUserCerti").get(0);
		assertEquals("pending1", stored.get("lgnId"));
		assertEquals("pending1@example.com", stored.get("userEmail"));
		List<Map<String, Object>> terms = (List<Map<String, Object>>) stored.get("polyList");
		assertEquals(2, terms.size());
		assertEquals("Y", terms.get(1).get("agrYn"));
	}

	@Test
	public void countryPickerOpensOnADeviceWhoseTimeZoneHasNoRegion() throws Exception {
		// The device zone is saved first, because `TimeZone.setDefault` changes it for the whole
		// JVM and for later tests.
		TimeZone deviceZone = TimeZone.getDefault();
		// UTC names no country, so the picker cannot start from a region taken from the device
		// zone.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			RegisterPersonalInfoActivity info = openSignUp();
			info.findViewById(R.id.viewNationSelect).performClick();
			pick(info, 0);
			ApiClientTest.await(() -> info.findViewById(R.id.btnNext).isEnabled());
			// The zone still follows the chosen country, exactly as in the first test.
			assertEquals("(GMT +09:00) Seoul", field(info, R.id.activityRegisterTimeZone).getText());
		} finally {
			TimeZone.setDefault(deviceZone);
		}
	}
}
