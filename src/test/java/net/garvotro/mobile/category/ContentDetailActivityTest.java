/*
 * Drives content downloads end to end through MainActivity and ContentDetailActivity, then checks
 * what reaches the downloads list and the local Realm database. Both tests start from
 * AppRun.main(). The first puts a file in the backend before downloading. The second builds the
 * detail screen directly from an Intent and waits for its download button before clicking it.
 */
package net.garvotro.mobile.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.download.DownloadContentsObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A content's detail against the backend stand-in: its download and the list it lands in, and a download the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailActivityTest extends BackendTest {

	@Test
	public void downloadedContentIsInTheDownloadsList() throws Exception {
		// Registers the file bytes with the backend first, so the download that follows finds a
		// file to fetch.
		ApiClientTest.backend.keep("welcome.mp4", new byte[] {1, 2, 3});
		MainActivity main = AppRun.main();

		// Downloads content 501 from the main screen, then switches to the downloads menu whose
		// list is read below.
		AppRun.download(main, 501);
		AppRun.openMenu(main, "download");

		ListView list = (ListView) main.findViewById(R.id.lvDownloadList);
		assertEquals(1, list.getAdapter().getCount());
		// getView with a null convertView builds a fresh row from the adapter, so the title is
		// read without depending on the ListView having laid out its children.
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.library_download_title);
		assertEquals("Welcome video", title.getText().toString());
	}

	@Test
	public void downloadTheServerRefusesIsToldFailedAndNotSaved() throws Exception {
		MainActivity main = AppRun.main();
		// Storage is prepared before the detail screen exists, because setup() on the next lines
		// runs the screen through its start.
		AppRun.deviceStorage();
		// The extras carry cntsNid 504 and chNid 41; this test registers no file in the backend,
		// and that is the case the server refuses.
		Intent intent = new Intent(main, ContentDetailActivity.class).putExtra("extra_cntsNid", 504).putExtra("extra_chNid", 41);
		ContentDetailActivity detail = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
		// The download button turns visible only once the screen has its data, so the test polls
		// for that before clicking.
		ApiClientTest.await(() -> detail.findViewById(R.id.screens_content_download).getVisibility() == View.VISIBLE);

		detail.findViewById(R.id.screens_content_download).performClick();
		View notice = AppRun.dialog(detail);

		assertEquals(detail.getString(R.string.community_toast_file_down_fail), ((TextView) notice.findViewById(R.id.ui_kit_dialog_message)).getText().toString());
		// Every shown dialog that holds a progress bar must already be closed, so a refused
		// download leaves no progress dialog on screen.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown.findViewById(R.id.download_progress_bar) != null) assertFalse(shown.isShowing());
		}
		// No DownloadContentsObject row for cntsNid 504 may be stored after the refusal.
		assertEquals(0, main.getRealm().where(DownloadContentsObject.class).equalTo("cntsNid", 504).findAll().size());
	}
}
