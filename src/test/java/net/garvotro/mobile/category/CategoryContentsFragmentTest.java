/*
 * Seeds the backend with the files the epub and image viewers fetch, opens the first category's
 * contents grid and plays five contents in turn through play. play taps a content, builds the
 * ContentDetailActivity it started and waits for its title to match the grid's, then taps play and
 * builds the viewer that starts. Each check therefore runs on a freshly built activity. Grid
 * positions 0 to 4 follow the seed's order of content types: video, epub, web, SCORM and swipe
 * images.
 */
package net.garvotro.mobile.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.scic3.ciw.sess.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.libedutto.viewer.epub.EpubActivity;
import net.garvotro.libedutto.viewer.html5.HTML5Activity;
import net.garvotro.libedutto.viewer.scorm.ScormDummyActivity;
import net.garvotro.libedutto.viewer.swipe.SwipeImageActivity;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.activity.PlayerVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A category's contents, from the drawer's categories: each content opens its detail, and its play button the
 * viewer of its type (video, epub from the server's files, web, SCORM, swipe images) showing it.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryContentsFragmentTest extends BackendTest {

	/**
	 * Base64 text, decoded below and stored as every page of the image package.
	 */
	private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";


	@Test
	public void eachContentOpensItsDetailAndItsViewer() throws Exception {
		// The epub's container file points to content.opf, whose spine names chapter1.xhtml; the
		// epub check expects the viewer to load that chapter.
		ApiClientTest.backend.keep("epub/handbook/META-INF/container.xml",
				"<container><rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>".getBytes());
		ApiClientTest.backend.keep("epub/handbook/OEBPS/content.opf",
				"<package><manifest><item id=\"c1\" href=\"content/chapter1.xhtml\"/></manifest><spine><itemref idref=\"c1\"/></spine></package>".getBytes());
		byte[] png = Base64.decode(PNG, Base64.DEFAULT);
		// pages(png, 2) zips two entries, which is why the swipe pager below counts 2 pages.
		ApiClientTest.backend.keep("display-guide.zip", pages(png, 2));
		AppRun.deviceStorage();
		MainActivity main = AppRun.main();
		GridView grid = openCategory(main, 0);

		// The VideoView is reached as the first child of the player container rather than by an id
		// of its own.
		VideoView video = (VideoView) ((ViewGroup) play(main, grid, 0, PlayerVideoActivity.class).findViewById(R.id.player_video)).getChildAt(0);
		ApiClientTest.await(() -> shadowOf(video).getVideoURIString() != null);
		assertEquals("https://media.example/welcome.mp4", shadowOf(video).getVideoURIString());

		BaseActivity epub = play(main, grid, 1, EpubActivity.class);
		// The expected URL is server.url plus the chapter's href resolved against OEBPS, the
		// folder where content.opf sits.
		assertEquals(System.getProperty("server.url") + "/epub/handbook/OEBPS/content/chapter1.xhtml",
				shadowOf((WebView) epub.findViewById(R.id.wb_epubpage)).getLastLoadedUrl());

		BaseActivity web = play(main, grid, 2, HTML5Activity.class);
		// The web and SCORM viewers set their URL only after their data loads, hence the wait
		// before reading it.
		ApiClientTest.await(() -> shadowOf((WebView) web.findViewById(R.id.screens_web)).getLastLoadedUrl() != null);
		assertEquals("Store walkthrough", web.getTitle().toString());
		assertEquals("https://media.example/walkthrough/index.html", shadowOf((WebView) web.findViewById(R.id.screens_web)).getLastLoadedUrl());

		BaseActivity scorm = play(main, grid, 3, ScormDummyActivity.class);
		ApiClientTest.await(() -> shadowOf((WebView) scorm.findViewById(R.id.screens_web)).getLastLoadedUrl() != null);
		assertEquals("Safety basics", scorm.getTitle().toString());
		assertEquals("https://media.example/safety/index.html", shadowOf((WebView) scorm.findViewById(R.id.screens_web)).getLastLoadedUrl());

		BaseActivity images = play(main, grid, 4, SwipeImageActivity.class);
		ViewPager pages = (ViewPager) images.findViewById(R.id.screens_pager);
		// The pager's adapter appears only once the package has been read, so its count is read
		// after the wait.
		ApiClientTest.await(() -> pages.getAdapter() != null);
		assertEquals("Display guide", images.getTitle().toString());
		assertEquals(2, pages.getAdapter().getCount());
	}

	/** An image package: the image as its pages page_1.png, page_2.png and so on. */
	private static byte[] pages(byte[] image, int count) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the zip in try-with-resources writes its central directory; reading the bytes
		// before the close would give an incomplete archive.
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (int i = 1; i <= count; i++) {
				zip.putNextEntry(new ZipEntry("page_" + i + ".png"));
				// Every page holds the same image bytes; entries are numbered from 1, so count 2
				// gives page_1.png and page_2.png.
				zip.write(image);
			}
		}
		return bytes.toByteArray();
	}

	/** Opens all categories from the drawer, taps the category at position and answers the grid of its contents once loaded. */
	private static GridView openCategory(MainActivity main, int position) throws Exception {
		// Row 2 of the contents sub menu leads to the category grid.
		AppRun.openSubMenu(main, "contents", 2);
		GridView categories = (GridView) main.findViewById(R.id.categoryGrid);
		// Waiting for more than position children makes sure the tapped cell exists before
		// getChildAt reads it.
		ApiClientTest.await(() -> categories.getChildCount() > position);
		categories.getChildAt(position).findViewById(R.id.category_first_Layout).performClick();
		GridView contents = (GridView) main.findViewById(R.id.contents_Grid);
		// The contents grid is in the view tree before its data, so a count above zero marks the
		// load.
		ApiClientTest.await(() -> contents.getAdapter().getCount() > 0);
		return contents;
	}

	/** Taps the content at position, then its detail's play button, and builds the viewer it starts. */
	private static BaseActivity play(MainActivity main, GridView grid, int position, Class<? extends BaseActivity> viewer) throws Exception {
		// The title comes from a freshly inflated view of the grid's adapter rather than a shown
		// cell, so it does not depend on what is laid out.
		String title = ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.contents_content_title)).getText().toString();
		grid.performItemClick(null, position, position);
		ContentDetailActivity detail = Robolectric.buildActivity(ContentDetailActivity.class, AppRun.next(main, ContentDetailActivity.class)).setup().get();
		TextView detailTitle = (TextView) detail.findViewById(R.id.screens_content_title);
		// The detail loads its own title, and waiting for it to equal the grid's title also proves
		// the right content was opened.
		ApiClientTest.await(() -> title.equals(detailTitle.getText().toString()));
		assertEquals(title, detailTitle.getText().toString());
		detail.findViewById(R.id.screens_content_play).performClick();
		// peek keeps the viewer intent queued for AppRun.next to take.
		ApiClientTest.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(viewer, AppRun.next(detail, viewer)).setup().get();
	}
}
