/*
 * Opens the program grid from the main menu, where the first page holds 30 programs, and checks
 * searching, opening a detail and loading the next page. openPrograms is the shared entry point,
 * and its wait on exactly 30 items is the page size both tests rely on. search types a term, taps
 * the search button and waits for the grid's count to become the expected value.
 */
package net.garvotro.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.garvotro.ptl.lms.chn.mvo.ChnPrgMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.program.activity.ProgramDetailMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The programs from the drawer against the backend stand-in: a search and a blank search, a
 * program opening its detail with its tabs, and the next page when the grid is scrolled to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramListFragmentTest extends BackendTest {

	private static GridView openPrograms(MainActivity main) throws Exception {
		AppRun.openMenu(main, "program");
		GridView grid = (GridView) main.findViewById(R.id.courselistGrid);
		// Exactly 30 is the first page. The paging test then expects 31, so one more program lies
		// beyond this page.
		ApiClientTest.await(() -> grid.getAdapter().getCount() == 30);
		return grid;
	}

	private static void search(MainActivity main, GridView grid, String keyword, int expected) throws Exception {
		((TextView) main.findViewById(R.id.search_text)).setText(keyword);
		main.findViewById(R.id.search_button_search).performClick();
		// The wait is on the exact count because the grid already holds items, and a wait on any
		// count would end before the search answered.
		ApiClientTest.await(() -> grid.getAdapter().getCount() == expected);
		assertEquals(expected, grid.getAdapter().getCount());
	}

	@Test
	public void searchOpensTheProgramDetailWithItsTabs() throws Exception {
		MainActivity main = AppRun.main();
		GridView grid = openPrograms(main);
		search(main, grid, "Sales", 1);
		// A blank term brings back the full first page of 30, so a blank search is not treated as
		// a filter.
		search(main, grid, "", 30);

		// Position 0 of the restored full list is the program whose detail title is checked below.
		grid.performItemClick(null, 0, 0);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ProgramDetailMainActivity.class.getName(), next.getComponent().getClassName());
		// The app restored into this screen has no session cached yet.
		ApiClient.clearCachedSession();
		ProgramDetailMainActivity detail = Robolectric.buildActivity(ProgramDetailMainActivity.class, next).setup().get();
		TabLayout tabs = (TabLayout) detail.findViewById(R.id.program_detail_tab_layout);
		// The title view is checked for null as well as for empty text, so the wait holds until
		// the layout is inflated and the program's data bound.
		ApiClientTest.await(() -> detail.findViewById(R.id.program_detail_title) != null
				&& ((TextView) detail.findViewById(R.id.program_detail_title)).getText().length() > 0);

		// The detail shows two tabs for this program.
		assertEquals(2, tabs.getTabCount());
		assertEquals("Sales Onboarding", ((TextView) detail.findViewById(R.id.program_detail_title)).getText().toString());
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception {
		GridView grid = openPrograms(AppRun.main());
		// Selecting index 29, the last of the first page, scrolls the grid to its end, which makes
		// the fragment ask for the next page.
		grid.setSelection(29);
		ApiClientTest.await(() -> grid.getAdapter().getCount() == 31);

		// Index 30 is the first item of the second page. The adapter holds ChnPrgMvo records, so
		// the name is read from the record, not from a view.
		assertEquals("Leadership Track", ((ChnPrgMvo) grid.getAdapter().getItem(30)).getChPrgNm());
	}
}
