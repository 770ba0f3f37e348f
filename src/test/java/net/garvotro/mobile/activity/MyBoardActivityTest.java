/*
 * Opens MyBoardActivity from three taps: the drawer's point line, its badge line, and the ranking
 * entry inside MyDashboardFragment. Each test takes the Intent with AppRun.next, checks the
 * selectTab extra where one is set, builds the board from that Intent and waits for its list to
 * fill before reading rows through text. The point and badge tests then follow the guide button to
 * its guide screen and count the guide's entries.
 */
package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.fragment.MyDashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My board against the backend stand-in, opened where the learner taps it: the points with their
 * history and guide, the gained badges with their guide, and the ranking around the learner.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBoardActivityTest extends BackendTest {

	@Test
	public void pointsShowTheHistoryAndTheGuide() throws Exception {
		MainActivity main = AppRun.main();
		main.findViewById(R.id.drawer_header_tv_point).performClick();
		MyBoardActivity board = Robolectric.buildActivity(MyBoardActivity.class, AppRun.next(main, MyBoardActivity.class)).setup().get();
		RecyclerView points = (RecyclerView) board.findViewById(R.id.myboard_point_listview);
		// More than one child means rows past the header have been laid out.
		ApiClientTest.await(() -> points.getChildCount() > 1);

		// Three items are the header row plus two history rows.
		assertEquals(3, points.getAdapter().getItemCount());
		assertEquals("Reward", text(points.getChildAt(1), R.id.myboard_point_item_tv_activity_name));
		points.getChildAt(0).findViewById(R.id.myboard_point_header_btn_guide).performClick();
		// The guide's Intent is taken from the board, not from main, because the board started it.
		MyBoardPointGuideActivity guide = Robolectric.buildActivity(MyBoardPointGuideActivity.class, AppRun.next(board, MyBoardPointGuideActivity.class)).setup().get();
		ListView guides = (ListView) guide.findViewById(R.id.screens_list);
		ApiClientTest.await(() -> guides.getAdapter() != null);
		assertEquals(2, guides.getAdapter().getCount());
	}

	@Test
	public void badgesShowTheGainedBadgesAndTheGuide() throws Exception {
		MainActivity main = AppRun.main();
		main.findViewById(R.id.drawer_header_tv_badge_layout).performClick();
		Intent open = AppRun.next(main, MyBoardActivity.class);
		// getIntExtra returns the default 0 when the extra is missing, so this fails unless the
		// tap set selectTab to 1.
		assertEquals(1, open.getIntExtra("selectTab", 0));
		MyBoardActivity board = Robolectric.buildActivity(MyBoardActivity.class, open).setup().get();
		RecyclerView badges = (RecyclerView) board.findViewById(R.id.myboard_badge_list);
		// Exactly two rows: child 0 holds the guide button and child 1 the first gained badge.
		ApiClientTest.await(() -> badges.getChildCount() == 2);

		assertEquals("Early bird", text(badges.getChildAt(1), R.id.item_myboard_badge_acquired_tv_title));
		badges.getChildAt(0).findViewById(R.id.myboard_badge_btn_guide).performClick();
		MyBoardBadgeGuideActivity guide = Robolectric.buildActivity(MyBoardBadgeGuideActivity.class, AppRun.next(board, MyBoardBadgeGuideActivity.class)).setup().get();
		ExpandableListView guides = (ExpandableListView) guide.findViewById(R.id.screens_expandable);
		ApiClientTest.await(() -> guides.getExpandableListAdapter() != null);
		// Counts the entries under the first group of the badge guide.
		assertEquals(2, guides.getExpandableListAdapter().getChildrenCount(0));
	}

	@Test
	public void rankingShowsTheLearnerFirstAndTheRanksAfter() throws Exception {
		MainActivity main = AppRun.main();
		main.findViewById(R.id.drawer_header_mydashboard).performClick();
		// The dashboard fragment is looked up by its canonical class name, used as its tag, and
		// its view holds the ranking entry.
		View dashboard = main.getSupportFragmentManager().findFragmentByTag(MyDashboardFragment.class.getCanonicalName()).getView();
		dashboard.findViewById(R.id.drawer_header_tv_ranking_layout).performClick();
		Intent open = AppRun.next(main, MyBoardActivity.class);
		assertEquals(2, open.getIntExtra("selectTab", 0));
		MyBoardActivity board = Robolectric.buildActivity(MyBoardActivity.class, open).setup().get();
		RecyclerView ranks = (RecyclerView) board.findViewById(R.id.myboard_lv_ranking);
		ApiClientTest.await(() -> ranks.getChildCount() > 2);

		assertEquals("Learner One", text(ranks.getChildAt(1), R.id.myboard_ranking_item_tv_name));
		assertEquals("Min Park", text(ranks.getChildAt(2), R.id.myboard_ranking_item_tv_name));
		// After scrolling to the last item and idling for the layout, the last laid-out child must
		// again be the learner's row, so the learner also shows at their own place in the ranking.
		ranks.scrollToPosition(ranks.getAdapter().getItemCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Learner One", text(ranks.getChildAt(ranks.getChildCount() - 1), R.id.myboard_ranking_item_tv_name));
	}


	private static String text(View view, int id) {
		// Reads the text of a row's TextView by its id. The cast fails if the view with that id is
		// not a TextView.
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
