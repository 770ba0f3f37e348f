/*
 * Tests for MainActivity's drawer. Each test logs in through AppRun.main, then taps a drawer entry
 * found by its link URL and checks the fragment name that MainActivity reports as current.
 * assertOpens also waits until the latest dialog is hidden, so a screen's load is over before the
 * test ends. The sub-menu tests use openChild to tap a named child of a group. They then wait for
 * the sub menu's adapter with subMenu, tap a row by its trimmed title with tapRow, and read the
 * nid argument of the fragment in the main container through shown.
 */
package net.garvotro.mobile.activity.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.ptl.mnh.mnu.mvo.MenuListMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.GuideActivity;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.category.CategoryContentsFragment;
import net.garvotro.mobile.certificate.fragments.CertificateTabsFragment;
import net.garvotro.mobile.community.fragment.CommunityTabFragment;
import net.garvotro.mobile.download.DownloadListFragment;
import net.garvotro.mobile.fragment.CourseListFragment;
import net.garvotro.mobile.fragment.LibraryFragment;
import net.garvotro.mobile.fragment.MainHomeFragment;
import net.garvotro.mobile.fragment.ProgramListFragment;
import net.garvotro.mobile.persona.training.PersonaTrainingFragment;
import net.garvotro.mobile.presurvey.survey.main.SurveyFragment;
import net.garvotro.mobile.quest.fragment.LevelUpListFragment;
import net.garvotro.mobile.reward.fragment.RewardTabFragment;
import net.garvotro.mobile.support.help.HelpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The drawer of the main frame against the backend stand-in: each menu entry and the footer's
 * support row opening its screen, and the category and course-group sub menus that a category or
 * course group of the menu puts in the drawer's place.
 */
@RunWith(RobolectricTestRunner.class)
public class LeftDrawerViewTest extends BackendTest {

	@Test
	public void homeReturnsHome() throws Exception {
		// Opening programs first means home is reached from another screen rather than already
		// being current.
		MainActivity main = AppRun.main();
		AppRun.openMenu(main, "program");
		assertOpens(main, "home", MainHomeFragment.class);
	}

	@Test
	public void programsOpenTheProgramList() throws Exception {
		assertOpens(AppRun.main(), "program", ProgramListFragment.class);
	}

	@Test
	public void certificatesOpenTheCertificateTabs() throws Exception {
		assertOpens(AppRun.main(), "certified", CertificateTabsFragment.class);
	}

	@Test
	public void libraryOpensTheLibrary() throws Exception {
		assertOpens(AppRun.main(), "library", LibraryFragment.class);
	}

	@Test
	public void personaTrainingOpensItsList() throws Exception {
		assertOpens(AppRun.main(), "personatraning", PersonaTrainingFragment.class);
	}

	@Test
	public void communityOpensTheCommunityTabs() throws Exception {
		assertOpens(AppRun.main(), "community", CommunityTabFragment.class);
	}

	@Test
	public void rewardsOpenTheRewardTabs() throws Exception {
		assertOpens(AppRun.main(), "reward", RewardTabFragment.class);
	}

	@Test
	public void questsOpenTheQuestList() throws Exception {
		assertOpens(AppRun.main(), "quest", LevelUpListFragment.class);
	}

	@Test
	public void preSurveyOpensTheSurvey() throws Exception {
		assertOpens(AppRun.main(), "Pre-survey", SurveyFragment.class);
	}

	@Test
	public void downloadsOpenTheDownloadList() throws Exception {
		assertOpens(AppRun.main(), "download", DownloadListFragment.class);
	}

	@Test
	public void helpDeskAndTheFootersSupportOpenHelp() throws Exception {
		MainActivity main = AppRun.main();
		// After help, the test goes back home and waits for home's services before tapping the
		// footer, so the footer's help is opened from home rather than from help.
		assertOpens(main, "helpdesk", HelpFragment.class);
		AppRun.openMenu(main, "home");
		ViewGroup home = (ViewGroup) main.findViewById(R.id.main_parent_layout);
		ApiClientTest.await(() -> home.getChildCount() > 0);
		main.findViewById(R.id.drawer_footer_support).performClick();
		assertEquals(HelpFragment.class.getCanonicalName(), main.getCurrentFragmentName());
	}

	@Test
	public void guideShowsHowToMoveAround() throws Exception {
		MainActivity main = AppRun.main();
		AppRun.openMenu(main, "guide");
		Intent open = AppRun.next(main, GuideActivity.class);
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, open).setup().get();
		assertEquals(guide.getString(R.string.screens_guide_text), ((TextView) guide.findViewById(R.id.screens_text)).getText().toString());
	}

	@Test
	public void categoryOpensItsSubMenuWhoseRowsOpenTheirContents() throws Exception {
		MainActivity main = AppRun.main();
		// The category's own screen shows right after its child is tapped, before any sub-menu row
		// is chosen.
		openChild(main, "contents", "Product basics");

		assertEquals(CategoryContentsFragment.class.getCanonicalName(), main.getCurrentFragmentName());
		ListView sub = subMenu(main);
		// the whole category, the category and its two sub-categories
		assertEquals(4, sub.getAdapter().getCount());
		// Tapping the Phones row replaces the main container's fragment, and the new one's
		// arguments carry nid 211.
		tapRow(sub, "Phones");
		assertEquals(211, shown(main).getArguments().getInt("category_extra_nid"));
		// The back icon must put mainMenuView back as the first child of screens_main_menu, in
		// place of the sub menu.
		main.findViewById(R.id.sub_drawer_header_back_icon).performClick();
		assertEquals(main.mainMenuView, ((ViewGroup) main.findViewById(R.id.screens_main_menu)).getChildAt(0));
	}

	@Test
	public void courseGroupOpensItsSubMenuWhoseRowsOpenTheirCourses() throws Exception {
		MainActivity main = AppRun.main();
		openChild(main, "course", "New hire courses");

		assertEquals(CourseListFragment.class.getCanonicalName(), main.getCurrentFragmentName());
		// The course group's screen carries nid 31. The row tapped below changes it to 312 in the
		// fragment then shown.
		assertEquals(31, shown(main).getArguments().getInt("course_extra_nid"));
		ListView sub = subMenu(main);
		assertEquals(4, sub.getAdapter().getCount());
		tapRow(sub, "First month");
		assertEquals(312, shown(main).getArguments().getInt("course_extra_nid"));
	}

	/** Taps the menu entry linkUrl and checks the screen it shows once its first load is in. */
	private static void assertOpens(MainActivity main, String linkUrl, Class<?> screen) throws Exception {
		AppRun.openMenu(main, linkUrl);
		// The fragment name is checked straight after openMenu has idled the looper, before the
		// screen's own load finishes.
		assertEquals(screen.getCanonicalName(), main.getCurrentFragmentName());
		// Waiting until the latest dialog is hidden keeps the test from ending while the screen is
		// still loading.
		ApiClientTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Expands the drawer menu's group linkUrl and taps its child named name. */
	private static void openChild(MainActivity main, String linkUrl, String name) {
		AppRun.openMenu(main, linkUrl);
		ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.lv_left_menu_list);
		ExpandableListAdapter adapter = menu.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			// openMenu has already tapped this group. Groups whose link differs are skipped, and
			// children are matched by their title text.
			if (!linkUrl.equals(((MenuListMvo) adapter.getGroup(g)).getLinkUrl())) continue;
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				// getChildView with a null convertView builds a fresh row, used only to read the
				// child's title.
				TextView title = (TextView) adapter.getChildView(g, c, false, null, menu).findViewById(R.id.menu_tv_sub_title);
				if (name.equals(title.getText().toString())) {
					// The id passed is the child index c, not adapter.getChildId.
					menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
					shadowOf(Looper.getMainLooper()).idle();
					return;
				}
			}
		}
		// Reached when no group has linkUrl or none of its children has the title name.
		throw new AssertionError("no " + name + " under " + linkUrl);
	}

	/** The sub menu in the drawer, once its groups have come from the server. */
	private static ListView subMenu(MainActivity main) throws Exception {
		ListView sub = (ListView) main.findViewById(R.id.sub_menu_listView);
		// The adapter is set only once the groups have been loaded, so asserting on the sub menu
		// before this wait would find no rows.
		ApiClientTest.await(() -> sub.getAdapter() != null);
		return sub;
	}

	private static void tapRow(ListView sub, String name) {
		ListAdapter adapter = sub.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView title = (TextView) adapter.getView(i, null, sub).findViewById(R.id.sub_menu_tv_menu_title);
			// Titles are trimmed before comparing, so spaces around a row's text do not matter.
			if (name.equals(title.getText().toString().trim())) {
				// Position and id are both the row index i.
				sub.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no sub menu row " + name);
	}

	private static Fragment shown(MainActivity main) {
		// The fragment currently in the main container. The sub-menu tests read its nid argument
		// from here.
		return main.getSupportFragmentManager().findFragmentById(R.id.screens_main_container);
	}
}
