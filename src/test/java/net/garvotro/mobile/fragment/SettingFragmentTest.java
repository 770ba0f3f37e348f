/*
 * Opens settings from the drawer footer and follows each settings row into its screen, built from
 * the recorded intent. The push test round-trips a value: the setting arrives in the pushUseYn
 * extra, the switch changes it, the screen's result is handed back to the main screen, and the
 * next open carries the new value. The network test shows the mobile-data switch keeps its state
 * beyond the activity, because a fresh screen reads the changed value. openSettings waits for the
 * loading dialog to close before returning the fragment's view.
 */
package net.garvotro.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.LicenseActivity;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.activity.NetworkSettingActivity;
import net.garvotro.mobile.activity.NotiSettingActivity;
import net.garvotro.mobile.activity.VersionInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings, opened from the drawer's footer against the backend stand-in, and their screens:
 * notifications, network, version and the licences.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends BackendTest {

	@Test
	public void notificationsShowTheServersPushSettingAndTurnItOff() throws Exception {
		MainActivity main = AppRun.main();
		View settings = openSettings(main);
		settings.findViewById(R.id.setting_btn_noti).performClick();
		Intent open = AppRun.next(main, NotiSettingActivity.class);
		// pushUseYn carries "Y" or "N". On the first open it is "Y", which makes the switch start
		// checked.
		assertEquals("Y", open.getStringExtra("pushUseYn"));
		NotiSettingActivity noti = Robolectric.buildActivity(NotiSettingActivity.class, open).setup().get();
		SwitchCompat push = (SwitchCompat) noti.findViewById(R.id.screens_switch);
		assertTrue(push.isChecked());

		push.performClick();
		// The result intent is set asynchronously after the switch is tapped, so the test waits
		// for it before reading the result code.
		ApiClientTest.await(() -> shadowOf(noti).getResultIntent() != null);
		assertEquals(Activity.RESULT_OK, shadowOf(noti).getResultCode());
		// Robolectric does not pass results between activities by itself. The result is handed to
		// the main screen by hand, as if the notification screen had returned, and that updates
		// the value sent on the next open.
		shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(noti).getResultIntent());
		settings.findViewById(R.id.setting_btn_noti).performClick();
		// The second open passes "N", which shows the main screen kept the changed setting from
		// the result.
		assertEquals("N", AppRun.next(main, NotiSettingActivity.class).getStringExtra("pushUseYn"));
	}

	@Test
	public void networkSettingKeepsContentOffMobileData() throws Exception {
		MainActivity main = AppRun.main();
		View settings = openSettings(main);
		settings.findViewById(R.id.setting_btn_network).performClick();
		Intent open = AppRun.next(main, NetworkSettingActivity.class);
		SwitchCompat mobileData = (SwitchCompat) Robolectric.buildActivity(NetworkSettingActivity.class, open).setup().get().findViewById(R.id.screens_switch);
		assertTrue(mobileData.isChecked());

		mobileData.performClick();
		// A second instance built from the same intent comes up unchecked, so the change was
		// stored outside the first activity's views.
		SwitchCompat reopened = (SwitchCompat) Robolectric.buildActivity(NetworkSettingActivity.class, open).setup().get().findViewById(R.id.screens_switch);
		assertFalse(reopened.isChecked());
	}

	@Test
	public void versionShowsTheInstalledVersionAndOpensTheStoresLink() throws Exception {
		MainActivity main = AppRun.main();
		View settings = openSettings(main);
		// The version is read from the settings row before the version screen opens, so both
		// screens must show the same installed version.
		String installed = ((TextView) settings.findViewById(R.id.setting_textview_version)).getText().toString();
		settings.findViewById(R.id.setting_btn_version).performClick();
		VersionInfoActivity version = Robolectric.buildActivity(VersionInfoActivity.class, AppRun.next(main, VersionInfoActivity.class)).setup().get();
		// Matching on a space followed by the version accepts any label in front, so only the
		// version itself is pinned.
		assertTrue(((TextView) version.findViewById(R.id.screens_text)).getText().toString().endsWith(" " + installed));

		version.findViewById(R.id.screens_text_button).performClick();
		// The store intent is started asynchronously after the tap. peek waits without removing
		// it, leaving it queued for the get below.
		ApiClientTest.await(() -> shadowOf(version).peekNextStartedActivity() != null);
		Intent store = shadowOf(version).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://store.example.com/apps/learning", store.getDataString());
		// The version screen finishes itself after handing off to the store.
		assertTrue(version.isFinishing());
	}

	@Test
	public void licenceShowsTheLibrariesLicences() throws Exception {
		MainActivity main = AppRun.main();
		openSettings(main).findViewById(R.id.setting_btn_open_license).performClick();
		LicenseActivity licence = Robolectric.buildActivity(LicenseActivity.class, AppRun.next(main, LicenseActivity.class)).setup().get();

		// The title and text are compared with the app's own string resources, so a change of
		// wording does not break the test.
		assertEquals(licence.getString(R.string.screens_license_title), licence.getTitle().toString());
		assertEquals(licence.getString(R.string.screens_license_text), ((TextView) licence.findViewById(R.id.screens_text)).getText().toString());
	}

	/** Taps settings in the drawer's footer and waits until the device's settings are in. */
	private static View openSettings(MainActivity main) throws Exception {
		main.findViewById(R.id.drawer_footer_settings).performClick();
		assertEquals(SettingFragment.class.getCanonicalName(), main.getCurrentFragmentName());
		// getLatestDialog is the last dialog shown, here the fragment's loading dialog, and the
		// wait ends once it is dismissed.
		ApiClientTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		return main.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getCanonicalName()).getView();
	}

}
