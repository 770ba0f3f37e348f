/*
 * Covers MainActivity after AppRun.main: the current fragment, the drawer menu and header, and the
 * home's service sections. The cache test rebuilds MainActivity from the first run's Intent with
 * server.url pointing at a closed port, so only stored data can fill the drawer. The back test
 * opens and closes the drawer through settle, because the drawer's slide does not reach its end
 * without frames.
 */
package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvotro.ptl.mnh.mnu.mvo.MenuListMvo;
import com.scic3.ciw.sess.R;

import java.net.ServerSocket;
import java.time.Duration;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.fragment.MainHomeFragment;
import net.garvotro.mobile.fragment.ProgramListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main frame after a login against the backend stand-in: home with the drawer's menu and
 * profile, the menu from the cache when the server is down, and back through drawer, home and quit.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {

	@Test
	public void loginOpensHomeWithTheDrawerMenu() throws Exception {
		MainActivity main = AppRun.main();

		assertEquals(MainHomeFragment.class.getCanonicalName(), main.getCurrentFragmentName());
		ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.lv_left_menu_list);
		// Group 7 is the eighth menu entry, counting from zero.
		assertEquals("Community", ((MenuListMvo) menu.getExpandableListAdapter().getGroup(7)).getMenuNm());
		assertEquals("Learner One", ((TextView) main.findViewById(R.id.drawer_header_tv_name)).getText().toString());
		ViewGroup home = (ViewGroup) main.findViewById(R.id.main_parent_layout);
		ApiClientTest.await(() -> home.getChildCount() > 0);
		// courses, programs, contents, community, quests and the pre-survey
		assertEquals(6, home.getChildCount());
	}

	@Test
	public void drawerMenuComesFromTheCacheWhenTheServerIsDown() throws Exception {
		MainActivity online = AppRun.main();
		// Reusing the login's Intent gives the offline screen the same extras the online one got.
		Intent login = online.getIntent();
		int entries = ((ExpandableListView) online.findViewById(R.id.lv_left_menu_list)).getExpandableListAdapter().getGroupCount();
		String url = System.getProperty("server.url");
		// try-with-resources closes the socket right after its port is read, so the port is free
		// and nothing listens on it.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("server.url", "http://127.0.0.1:" + closed.getLocalPort());
		}
		try {
			MainActivity offline = Robolectric.buildActivity(MainActivity.class, login).setup().get();
			ExpandableListView menu = (ExpandableListView) offline.findViewById(R.id.lv_left_menu_list);
			ApiClientTest.await(() -> menu.getExpandableListAdapter() != null);

			// The group count must equal the online count, so the cached menu has to be complete,
			// not partial.
			assertEquals(entries, menu.getExpandableListAdapter().getGroupCount());
			assertEquals("Learner One", ((TextView) offline.findViewById(R.id.drawer_header_tv_name)).getText().toString());
		} finally {
			System.setProperty("server.url", url);
		}
	}

	@Test
	public void backClosesTheDrawerThenReturnsHomeThenAsksToQuit() throws Exception {
		MainActivity main = AppRun.main();
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.screens_main_drawer);
		// clickMenuItem with android.R.id.home is the toolbar's navigation tap, and the assertion
		// below expects it to open the drawer.
		shadowOf(main).clickMenuItem(android.R.id.home);
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));

		main.onBackPressed();
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		AppRun.openMenu(main, "program");
		assertEquals(ProgramListFragment.class.getCanonicalName(), main.getCurrentFragmentName());
		// The first back from ProgramListFragment returns to the home. From the home, the next
		// back asks before quitting instead of finishing at once.
		main.onBackPressed();
		assertEquals(MainHomeFragment.class.getCanonicalName(), main.getCurrentFragmentName());
		main.onBackPressed();
		assertEquals(main.getString(R.string.app_quit_popup_message), AppRun.dialogMessage(main));
		AppRun.confirm(main);
		assertTrue(main.isFinishing());
	}

	/** Robolectric draws no frames, so the drawer's slide is run to its end here as frames would. */
	private static void settle(DrawerLayout drawer) {
		// Advancing the clock by a second lets the drawer's animation time run out. computeScroll
		// then moves the drawer to its final position, and the last idle runs the callbacks it
		// posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drawer.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
