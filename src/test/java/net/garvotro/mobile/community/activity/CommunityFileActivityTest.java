/*
 * Checks that an attachment already on external storage is opened through the app's FileProvider.
 * The test mounts storage and writes the file, logs in, opens a post through
 * CommunityViewDetailActivityTest.openPost and taps its attachments. It then builds the files
 * screen from the Intent that tap started, taps the first row, and checks the viewer Intent's
 * action and authority and what a content-resolver query on its URI reports.
 */
package net.garvotro.mobile.community.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A post's files list, opened from the post after a login (which turns file downloads on) against
 * the backend stand-in: a file already downloaded opens in a viewer through the app's FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFileActivityTest extends BackendTest {

	@Test
	public void downloadedFileOpensThroughTheFileProvider() throws Exception {
		// Storage is prepared and the file is written before AppRun.main, so it is already in
		// place when the app starts and the list is built.
		AppRun.deviceStorage();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File downloaded = new File(Environment.getExternalStorageDirectory(), "download/price-list.txt");
		downloaded.getParentFile().mkdirs();
		// The file's byte length is compared later with the SIZE column, so any change to this
		// text is checked on its own.
		Files.write(downloaded.toPath(), "Spring prices\n".getBytes(StandardCharsets.UTF_8));
		AppRun.main();
		CommunityViewDetailActivity post = CommunityViewDetailActivityTest.openPost();
		// Tapping the attachment area starts CommunityFileActivity, and the next line builds it
		// from the post's next started Intent.
		post.findViewById(R.id.item_community_default_attachlayout).performClick();

		CommunityFileActivity files = Robolectric.buildActivity(CommunityFileActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
		ListView list = (ListView) files.findViewById(R.id.community_file_listview);
		assertEquals("price-list.txt", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_community_file_title)).getText().toString());
		shadowOf(list).performItemClick(0);
		// peekNextStartedActivity looks without consuming, so getNextStartedActivity below can
		// still take the same Intent once it has been started.
		ApiClientTest.await(() -> shadowOf(files).peekNextStartedActivity() != null);

		Intent viewer = shadowOf(files).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("com.scic3.ciw.sess.fileprovider", viewer.getData().getAuthority());
		// The query goes through the FileProvider for the Intent's URI. A matching display name
		// and size show that the URI resolves to the written file; try-with-resources closes the
		// cursor.
		try (Cursor file = files.getContentResolver().query(viewer.getData(), null, null, null, null)) {
			file.moveToFirst();
			assertEquals("price-list.txt", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
			assertEquals(downloaded.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
		}
	}
}
