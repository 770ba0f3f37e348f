package net.garvotro.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvotro.ptl.mnh.mnu.mvo.MenuListMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.activity.IntroActivity;
import net.garvotro.mobile.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: logs in on the login screen as a seed user and builds the screen the login starts. */
public class AppRun {

	/** Types id and password into IntroActivity, taps login and returns the Intent it starts. */
	public static Intent login(String id, String password) throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		((EditText) intro.findViewById(R.id.screens_intro_id)).setText(id);
		((EditText) intro.findViewById(R.id.screens_intro_password)).setText(password);
		intro.findViewById(R.id.screens_intro_login).performClick();
		ShadowActivity shadow = shadowOf(intro);
		ApiClientTest.await(() -> shadow.peekNextStartedActivity() != null);
		return shadow.getNextStartedActivity();
	}

	/** Logs in as the seed's learner and builds MainActivity from the Intent the login starts. */
	public static MainActivity main() throws Exception {
		Intent next = login("learner1", "learner1!");
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.lv_left_menu_list);
		ApiClientTest.await(() -> menu.getExpandableListAdapter() != null);
		return main;
	}

	/** Taps the drawer's menu entry whose link is linkUrl, as a user would, and runs the main looper. */
	public static void openMenu(MainActivity main, String linkUrl) {
		ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.lv_left_menu_list);
		ExpandableListAdapter adapter = menu.getExpandableListAdapter();
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			if (linkUrl.equals(((MenuListMvo) adapter.getGroup(i)).getLinkUrl())) {
				menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i)), adapter.getGroupId(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no menu entry " + linkUrl);
	}

	/** The app's dialog (SimpleDialogFragment) shown last and still showing, once the main looper has run. */
	public static Dialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.ui_kit_dialog_message) != null) return shown.get(i);
		}
		return null;
	}

	/** The message of the app's dialog on screen. */
	public static String dialogMessage() {
		return ((TextView) dialog().findViewById(R.id.ui_kit_dialog_message)).getText().toString();
	}

	/** Taps the positive button of the app's dialog on screen and runs the main looper. */
	public static void confirmDialog() {
		dialog().findViewById(R.id.ui_kit_dialog_positive).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in as AppRun.main() does and waits for the home to show its services, as a user does before going on. */
	public static MainActivity home() throws Exception {
		MainActivity main = main();
		ViewGroup services = (ViewGroup) main.findViewById(R.id.main_parent_layout);
		ApiClientTest.await(() -> services.getChildCount() > 0);
		return main;
	}

	/**
	 * Builds a screen whose first answer comes once it is on screen, as from a real server: the
	 * backend stand-in answers one request at a time, so holding it while the screen comes up keeps
	 * the answer back until the screen's first frame (its toolbar menu) is up.
	 */
	public static <T extends Activity> T onScreenBeforeTheAnswer(Class<T> screen, Intent intent) {
		synchronized (ApiClientTest.backend) {
			T activity = Robolectric.buildActivity(screen, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			return activity;
		}
	}
}
