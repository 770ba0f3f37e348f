/*
 * Drives the library screen, opened from the main screen's menu, through Robolectric. Rows 0 and 1
 * of the library list show counts and open their own list screens, and row 2 starts the main
 * screen again in library mode. Each test taps a row and then builds the next activity from the
 * intent AppRun.next returns, because Robolectric records a start without running it. Lists fill
 * asynchronously, so every read waits through ApiClientTest.await first. The static
 * MainActivity.libraryMode outlives a test, so it is reset after each one.
 */
package net.garvotro.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.download.DownloadListFragment;
import net.garvotro.mobile.library.LibraryClipListActivity;
import net.garvotro.mobile.library.LibraryOpendListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The library from the drawer: its lists' counts, the viewed and clipped lists, and its way into the downloads. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest extends BackendTest {

	/** Library mode is the app's, not a screen's: a test left in it would leave the next one there. */
	@After
	public void leaveLibraryMode() {
		MainActivity.libraryMode = false;
	}

	@Test
	public void countsAreTheListsTotalsAndTheListsShowTheirContents() throws Exception {
		MainActivity main = AppRun.main();
		AppRun.openMenu(main, "library");
		ListView rows = (ListView) main.findViewById(R.id.library_listview);
		// The wait ends only when row 1's count reads "1". Row 0's count is then read without a
		// wait, so this relies on it being filled no later than row 1.
		ApiClientTest.await(() -> "1".equals(text(rows, 1, R.id.item_library_mainlist_textview_count)));

		assertEquals("2", text(rows, 0, R.id.item_library_mainlist_textview_count));
		assertEquals("1", text(rows, 1, R.id.item_library_mainlist_textview_count));
		// Both opens tap the same library list on the main screen. Because the started screens are
		// only recorded, that list is still there for the second tap.
		ListView viewed = open(main, rows, 0, LibraryOpendListActivity.class);
		assertEquals("Welcome video", text(viewed, 0, R.id.library_open_title));
		assertEquals("Product handbook", text(viewed, 1, R.id.library_open_title));
		ListView clipped = open(main, rows, 1, LibraryClipListActivity.class);
		assertEquals("Display rules", text(clipped, 0, R.id.library_clip_title));
	}

	@Test
	public void downloadsRowOpensTheDownloadsInLibraryMode() throws Exception {
		MainActivity main = AppRun.main();
		AppRun.openMenu(main, "library");
		((ListView) main.findViewById(R.id.library_listview)).performItemClick(null, 2, 2);

		// Row 2 starts a new MainActivity rather than swapping a fragment. Building that instance
		// from the recorded intent is what brings up the downloads fragment checked below.
		MainActivity downloads = Robolectric.buildActivity(MainActivity.class, AppRun.next(main, MainActivity.class)).setup().get();
		assertTrue(MainActivity.libraryMode);
		assertEquals(DownloadListFragment.class.getCanonicalName(), downloads.getCurrentFragmentName());
	}

	/** Taps the library's row, builds the list it starts and answers the list once it has rows. */
	private static ListView open(MainActivity main, ListView rows, int row, Class<? extends BaseActivity> screen) throws Exception {
		// With a null view, the row index is passed as both position and id, and the list's click
		// handler picks the screen to start from them.
		rows.performItemClick(null, row, row);
		// The viewed and clipped screens both expose their list under screens_list, so one lookup
		// serves either class.
		ListView list = (ListView) Robolectric.buildActivity(screen, AppRun.next(main, screen)).setup().get().findViewById(R.id.screens_list);
		ApiClientTest.await(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	private static String text(ListView list, int row, int id) {
		// Asks the adapter for a fresh view with no recycled view. This reads a row even when the
		// ListView has not laid it out.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}
}
