/*
 * Tests the learner's dashboard pages. The first test opens MyDashboardFragment from the drawer
 * header, waits for the rank and two history rows, and opens a course from the first row. The
 * second sets the board record's badgeDispYn to "N" for its duration, logs in without building the
 * main screen, and builds ChatBotResultActivity directly with extras naming a dashboard page and
 * title. It then checks the filter label and that the filter dialog opens with the all option
 * checked.
 */
package net.garvotro.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.activity.RenewalCourseDetailActivity;
import net.garvotro.mobile.chatbot.activity.ChatBotResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The learner's dashboard against the backend stand-in: the learner's board and the activity history. */
@RunWith(RobolectricTestRunner.class)
public class MyDashboardFragmentTest extends BackendTest {

	@Test
	public void dashboardShowsTheLearnerAndAHistoryRowOpensItsActivity() throws Exception {
		MainActivity main = AppRun.main();
		main.findViewById(R.id.drawer_header_mydashboard).performClick();

		assertEquals(MyDashboardFragment.class.getCanonicalName(), main.getCurrentFragmentName());
		// The fragment is found by a tag equal to its canonical name, the same name that
		// getCurrentFragmentName reports.
		View dashboard = main.getSupportFragmentManager().findFragmentByTag(MyDashboardFragment.class.getCanonicalName()).getView();
		TextView rank = (TextView) dashboard.findViewById(R.id.drawer_header_tv_ranking_text);
		// The rank text arrives with the dashboard answer, so it is polled for before the name is
		// read.
		ApiClientTest.await(() -> "3".equals(rank.getText().toString()));
		assertEquals("Learner One", ((TextView) dashboard.findViewById(R.id.drawer_header_tv_name)).getText().toString());
		RecyclerView history = (RecyclerView) dashboard.findViewById(R.id.mydashboard_todo_list);
		// getChildCount counts the bound rows that are laid out, so two means both history rows
		// are on screen.
		ApiClientTest.await(() -> history.getChildCount() == 2);
		assertEquals("Selling basics", ((TextView) history.getChildAt(0).findViewById(R.id.mydashboard_todo_item_text_title)).getText().toString());
		history.getChildAt(0).findViewById(R.id.mydashboard_todo_layout).performClick();
		Intent next = AppRun.next(main, RenewalCourseDetailActivity.class);
		assertEquals(41, next.getIntExtra("todo_crs_nid_name", 0));
	}

	@Test
	public void chatbotTypePageFiltersTheHistoryByTypeForEveryStatus() throws Exception {
		// With badges shown, the board's empty badge icon is drawn on the main screen only.
		Map<String, Object> board = ApiClientTest.backend.table("/ptl/mbd/cmm/MyDashboardMob/MyDashboardFrame").get(0);
		// The shared board record is changed in place and set back to "Y" in finally, even when an
		// assertion fails.
		board.put("badgeDispYn", "N");
		try {
			// Logging in without building MainActivity leaves the result activity as the only
			// screen.
			AppRun.login("learner1", "learner1!");
			// The extras the chat's page row puts through ActionRouter.openChatBotResult.
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatBotResultActivity.class)
					.putExtra("chatbot_fragment_class", "DASHBOARD_TODO_EXAM").putExtra("chatbot_fragment_title", "My exams");
			ChatBotResultActivity result = Robolectric.buildActivity(ChatBotResultActivity.class, intent).setup().get();
			TextView filter = (TextView) result.findViewById(R.id.mydashboard_todo_text_filter_title);
			// Polled until the history answer sets the filter label to "Courses".
			ApiClientTest.await(() -> "Courses".contentEquals(filter.getText()));

			result.findViewById(R.id.mydashboard_todo_btn_filter).performClick();
			// The filter dialog opens with the all option checked, so every status is shown at
			// first.
			assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.mydashboard_popup_radio_all)).isChecked());
		} finally {
			board.put("badgeDispYn", "Y");
		}
	}
}
