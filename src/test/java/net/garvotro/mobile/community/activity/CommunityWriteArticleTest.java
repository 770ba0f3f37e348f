/*
 * Exercises the post writer of a community's notices board. openWriter grants the camera and
 * storage permissions, then moves from the detail screen to its second tab, the notices list and
 * the write button. It builds each screen from the Intent the previous one started. The file test
 * fills in the title and body, picks a file through the attach dialog, feeds back the picker
 * result and presses the top bar button. Once the writer finishes, it reads the posted row and
 * downloads the file named by its uuid to compare contents. The camera test checks that the
 * capture output URI belongs to the FileProvider and names a file that already exists.
 */
package net.garvotro.mobile.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.scic3.ciw.sess.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Writing a post on a community board against the backend stand-in: the post with a file picked
 * from the device, uploaded and sent with its uuid; a photo taken with the camera goes to a file
 * the app's FileProvider hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityWriteArticleTest extends BackendTest {

	/**
	 * Backend table the post request is written to; the file test reads the sent post from it.
	 */
	private static final String POSTS = "/ptl/cmt/pst/PostsMob/Psts";


	/** Opens the joined seed community's notices board and taps its write button. */
	private static CommunityWriteArticle openWriter() throws Exception {
		// Granted up front on the shadow application, so any permission check the screens make
		// passes without a prompt.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		CommunityDetailActivity detail = CommunityDetailActivityTest.openJoined();
		((TabLayout) detail.findViewById(R.id.community_detail_tabs)).getTabAt(1).select();
		// Tab 1 is selected first, so position 1 refers to that tab's list, which leads to the
		// notices list.
		shadowOf((ListView) detail.findViewById(R.id.community_detail_listview)).performItemClick(1);
		CommunityNoticeListActivity notices = Robolectric.buildActivity(CommunityNoticeListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		notices.findViewById(R.id.community_noticelist_btn_write).performClick();
		return Robolectric.buildActivity(CommunityWriteArticle.class, shadowOf(notices).getNextStartedActivity()).setup().get();
	}

	@Test
	public void postWithAPickedFileIsUploadedAndSent() throws Exception {
		CommunityWriteArticle writer = openWriter();
		((EditText) writer.findViewById(R.id.community_write_et_title)).setText("Spring price list");
		((EditText) writer.findViewById(R.id.community_write_et_body)).setText("The new prices are attached.");
		writer.findViewById(R.id.community_write_btn_add_attach).performClick();
		// getLatestDialog is the attach dialog the button just opened; its album item starts the
		// picker.
		ShadowDialog.getLatestDialog().findViewById(R.id.itemAlbum).performClick();
		// The picked file lives in the app's cache directory and is returned as a file URI in the
		// picker's result.
		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "prices.txt");
		Files.write(picked.toPath(), "Spring prices".getBytes(StandardCharsets.UTF_8));
		// Delivers RESULT_OK with the file URI to the writer for the picker Intent the album item
		// started.
		shadowOf(writer).receiveResult(shadowOf(writer).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

		writer.findViewById(R.id.topbar_tv_button).performClick();
		// Finishing means the upload and the post request are done; only after that are the table
		// and the server read.
		ApiClientTest.await(() -> writer.isFinishing());

		Map<String, Object> post = ApiClientTest.backend.table(POSTS).get(0);
		assertEquals("Spring price list", post.get("title"));
		assertEquals("The new prices are attached.", post.get("cont"));
		// doubleValue keeps the comparison independent of the number type the stored id was parsed
		// into.
		assertEquals(41.0, ((Number) post.get("brdNid")).doubleValue(), 0);
		// Matches a 36-character lowercase uuid shape (8 hex digits, a hyphen, then 27 hex digits
		// or hyphens) anywhere in the string form of fileUuidArr, e.g. inside printed brackets.
		Matcher uuid = Pattern.compile("[0-9a-f]{8}-[0-9a-f-]{27}").matcher(String.valueOf(post.get("fileUuidArr")));
		assertTrue(uuid.find());
		// Downloading by uuid from the server named in the server.url property, and reading back
		// "Spring prices", shows the picked file's bytes were uploaded under that uuid.
		try (InputStream in = new URL(System.getProperty("server.url") + "/cmm/eco/fil/File/file.mob?fileUuid=" + uuid.group()).openStream()) {
			assertEquals("Spring prices", new Scanner(in, "UTF-8").nextLine());
		}
	}

	@Test
	public void cameraWritesToAFileTheFileProviderHandsOut() throws Exception {
		AppRun.deviceStorage();
		CommunityWriteArticle writer = openWriter();
		writer.findViewById(R.id.community_write_btn_add_attach).performClick();
		// The camera item of the same attach dialog starts the capture Intent checked below.
		ShadowDialog.getLatestDialog().findViewById(R.id.itemCamera).performClick();

		Intent camera = shadowOf(writer).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// EXTRA_OUTPUT carries the URI the camera is told to write to.
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("com.scic3.ciw.sess.fileprovider", output.getAuthority());
		try (Cursor file = writer.getContentResolver().query(output, null, null, null, null)) {
			file.moveToFirst();
			String name = file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME));
			// The provider's display name is resolved against the external storage root, so the
			// file has to exist there before the camera runs.
			assertTrue(new File(Environment.getExternalStorageDirectory(), name).exists());
		}
	}
}
