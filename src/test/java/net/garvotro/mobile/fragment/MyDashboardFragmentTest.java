/*
 * Opens the learner dashboard from the drawer header and waits for the ranking and the two history
 * rows to arrive. It then taps the first history row and checks the course detail intent it
 * records. The fragment's view is found by its tag, the canonical class name, which is also the
 * name getCurrentFragmentName reports.
 */
package net.garvotro.mobile.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.activity.RenewalCourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The learner's dashboard against the backend stand-in: the learner's board and the activity history. */
@RunWith(RobolectricTestRunner.class)
public class MyDashboardFragmentTest extends BackendTest {

	@Test
	public void dashboardShowsTheLearnerAndAHistoryRowOpensItsActivity() throws Exception {
		MainActivity main = AppRun.main();
		main.findViewById(R.id.drawer_header_mydashboard).performClick();

		assertEquals(MyDashboardFragment.class.getCanonicalName(), main.getCurrentFragmentName());
		View dashboard = main.getSupportFragmentManager().findFragmentByTag(MyDashboardFragment.class.getCanonicalName()).getView();
		TextView rank = (TextView) dashboard.findViewById(R.id.drawer_header_tv_ranking_text);
		// The rank is the awaited signal that the learner's board has loaded. The name is read
		// right after it without a wait of its own.
		ApiClientTest.await(() -> "3".equals(rank.getText().toString()));
		assertEquals("Learner One", ((TextView) dashboard.findViewById(R.id.drawer_header_tv_name)).getText().toString());
		RecyclerView history = (RecyclerView) dashboard.findViewById(R.id.mydashboard_todo_list);
		// A RecyclerView creates child views only for bound rows, so waiting for exactly two
		// children waits for both history records.
		ApiClientTest.await(() -> history.getChildCount() == 2);
		assertEquals("Selling basics", ((TextView) history.getChildAt(0).findViewById(R.id.mydashboard_todo_item_text_title)).getText().toString());
		// The click listener sits on the inner mydashboard_todo_layout rather than the row's root,
		// so the tap is sent there.
		history.getChildAt(0).findViewById(R.id.mydashboard_todo_layout).performClick();
		Intent next = AppRun.next(main, RenewalCourseDetailActivity.class);
		assertEquals(41, next.getIntExtra("todo_crs_nid_name", 0));
	}
}
