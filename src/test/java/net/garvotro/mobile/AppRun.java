package net.garvotro.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvotro.ptl.mnh.mnu.mvo.MenuListMvo;
import com.scic3.ciw.sess.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.activity.IntroActivity;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.category.ContentDetailActivity;
import net.garvotro.mobile.ui.app.SimpleDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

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

	/**
	 * Logs in as the seed's learner, builds MainActivity from the Intent the login starts and waits
	 * for its drawer menu and for the home to show its services, as a user does before going on: no
	 * answer of the home is then left in flight for a test's end.
	 */
	public static MainActivity main() throws Exception {
		Intent next = login("learner1", "learner1!");
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.lv_left_menu_list);
		ViewGroup services = (ViewGroup) main.findViewById(R.id.main_parent_layout);
		ApiClientTest.await(() -> menu.getExpandableListAdapter() != null && services.getChildCount() > 0);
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

	/** Taps the positive button of the dialog the screen shows (BaseActivity's dialogs), once shown, and runs the main looper. */
	public static void confirm(FragmentActivity activity) throws Exception {
		dialog(activity).findViewById(R.id.ui_kit_dialog_positive).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Expands the drawer's menu entry whose link is linkUrl and taps its child at childIndex. */
	public static void openSubMenu(MainActivity main, String linkUrl, int childIndex) {
		ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.lv_left_menu_list);
		ExpandableListAdapter adapter = menu.getExpandableListAdapter();
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			if (linkUrl.equals(((MenuListMvo) adapter.getGroup(i)).getLinkUrl())) {
				menu.expandGroup(i);
				menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(i, childIndex)), adapter.getChildId(i, childIndex));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no menu entry " + linkUrl);
	}

	/** Opens the certificates from the drawer and returns the running tab's list once it shows a certificate, a level and a course. */
	public static RecyclerView openRunningCertificate(MainActivity main) throws Exception {
		openMenu(main, "certified");
		RecyclerView running = (RecyclerView) main.findViewById(R.id.recycler_view_certification_detail);
		ApiClientTest.await(() -> running.getChildCount() == 4);
		return running;
	}

	/** The text field a user types into: the view itself, or the first EditText inside it. */
	public static EditText editText(View view) {
		if (view instanceof EditText) return (EditText) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = editText(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The message of the dialog the screen shows (BaseActivity's dialogs), once shown. */
	public static String dialogMessage(FragmentActivity activity) throws Exception {
		return ((TextView) dialog(activity).findViewById(R.id.ui_kit_dialog_message)).getText().toString();
	}

	/** The Intent the screen started last, checked to open the given screen. */
	public static Intent next(Activity from, Class<?> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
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

	/**
	 * Opens a content of the seed's channel 41 as its list does (CategoryContentsFragment), taps
	 * download on a device with room for it and waits until the download is saved.
	 */
	public static void download(MainActivity main, int cntsNid) throws Exception {
		deviceStorage();
		Intent intent = new Intent(main, ContentDetailActivity.class).putExtra("extra_cntsNid", cntsNid).putExtra("extra_chNid", 41);
		ContentDetailActivity detail = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
		View download = detail.findViewById(R.id.screens_content_download);
		ApiClientTest.await(() -> download.getVisibility() == View.VISIBLE);
		download.performClick();
		ApiClientTest.await(() -> detail.getString(R.string.screens_content_downloaded).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(detail.getString(R.string.screens_content_downloaded), ShadowToast.getTextOfLatestToast());
	}

	private static Path storage;

	/**
	 * Gives the device one external storage with room for downloads for the whole run: the app
	 * keeps its download folder from the first use (DownloadTask.downloadDir), as a device's stays
	 * for the process, while Robolectric would give each test another.
	 */
	public static void deviceStorage() throws IOException {
		if (storage == null) storage = Files.createTempDirectory("device-storage");
		ShadowEnvironment.setExternalStorageDirectory(storage);
		ShadowStatFs.registerStats(storage.toFile(), 1 << 20, 1 << 20, 1 << 20);
	}

	/** A zip of the given entries: a name, then its text, and so on. */
	public static byte[] zip(String... entries) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (int i = 0; i < entries.length; i += 2) {
				zip.putNextEntry(new ZipEntry(entries[i]));
				zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
		return bytes.toByteArray();
	}
}
