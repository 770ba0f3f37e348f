package net.garvotro.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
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
import net.garvotro.mobile.ui.app.SimpleDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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

	/** Taps the positive button of the dialog the screen shows last (BaseActivity's dialogs), and runs the main looper. */
	public static void confirm(FragmentActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
		for (int i = fragments.size() - 1; i >= 0; i--) {
			if (fragments.get(i) instanceof SimpleDialogFragment) {
				fragments.get(i).getView().findViewById(R.id.ui_kit_dialog_positive).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no dialog shown");
	}

	/** Runs the main looper until the screen shows a dialog (SimpleDialogFragment); the last one's view. */
	public static View dialog(FragmentActivity activity) throws Exception {
		final View[] shown = new View[1];
		ApiClientTest.await(() -> {
			List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
			for (Fragment fragment : fragments) {
				if (fragment instanceof SimpleDialogFragment && fragment.getView() != null) shown[0] = fragment.getView();
			}
			return shown[0] != null;
		});
		if (shown[0] == null) throw new AssertionError("no dialog");
		return shown[0];
	}

	/** The message of the dialog shown last. */
	public static String dialogMessage(FragmentActivity activity) throws Exception {
		return ((TextView) dialog(activity).findViewById(R.id.ui_kit_dialog_message)).getText().toString();
	}
}
