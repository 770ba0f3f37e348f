/*
 * Builds RenewalCourseDetailActivity for course 601 and waits until its adapter holds five rows.
 * It then checks which group headers and module bodies each row shows, expands groups, and taps
 * each row's control to see which activity starts. ListView only keeps views for rows on screen,
 * so every read goes through row, which scrolls a position into view first. The shown and open
 * helpers both build on row.
 */
package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A course's home against the backend stand-in: its activities grouped under their headers, a
 * group expanding, and each activity (exam, survey, lecture, project, live) opening its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RenewalCourseDetailActivityTest extends BackendTest {

	/** The list's row at position, scrolled into view. */
	private static View row(ListView list, int position) {
		// setSelection only requests the scroll; idling the main looper lets the layout pass run
		// so the row gets a view.
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// Child indexes count from the first visible row, so that row is subtracted: with rows 3
		// to 7 on screen, position 4 is child 1.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static int shown(ListView list, int position, int id) {
		// Returns View.VISIBLE, INVISIBLE or GONE. A row without that id ends in a
		// NullPointerException.
		return row(list, position).findViewById(id).getVisibility();
	}

	/** Taps the row's view and returns the class of the screen it starts. */
	private static String open(RenewalCourseDetailActivity home, int position, int id) throws Exception {
		row((ListView) home.findViewById(R.id.screens_list), position).findViewById(id).performClick();
		// The tap may start its screen only after a server call, so the test polls with peek,
		// which leaves the intent queued.
		ApiClientTest.await(() -> shadowOf(home).peekNextStartedActivity() != null);
		// getNextStartedActivity also takes the intent off the queue, so each call to open sees
		// only the start its own tap caused.
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void activitiesAreGroupedAndEachOpensItsScreen() throws Exception {
		AppRun.login("learner1", "learner1!");
		// The extras CourseListFragment's openCourse puts through BaseActivity.openRenewalCourse.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenewalCourseDetailActivity.class)
				.putExtra("todo_process_name", "Retail basics").putExtra("todo_crs_nid_name", 601);
		RenewalCourseDetailActivity home = Robolectric.buildActivity(RenewalCourseDetailActivity.class, intent).setup().get();
		ListView list = (ListView) home.findViewById(R.id.screens_list);
		// Five rows: two Week 1 activities, two Week 2 activities and the live lecture, which has
		// no group.
		ApiClientTest.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);

		// A group's header and count sit on its first row only. Row 0 shows Week 1 with 2, and row
		// 1, its second activity, hides the header.
		assertEquals("Week 1", ((TextView) row(list, 0).findViewById(R.id.module_group_name)).getText().toString());
		assertEquals("2", ((TextView) row(list, 0).findViewById(R.id.module_group_count)).getText().toString());
		assertEquals(View.GONE, shown(list, 1, R.id.module_group_layout));
		assertEquals("Week 2", ((TextView) row(list, 2).findViewById(R.id.module_group_name)).getText().toString());
		assertEquals(View.GONE, shown(list, 3, R.id.module_group_layout));
		// Groups start collapsed, so even the first row of Week 1 hides its module body.
		assertEquals(View.GONE, shown(list, 0, R.id.module_layout));
		// The live lecture has no group: no header, its module always shown.
		assertEquals(View.GONE, shown(list, 4, R.id.module_group_layout));
		assertEquals(View.VISIBLE, shown(list, 4, R.id.module_layout));

		// Expanding Week 1 shows both of its modules. The bottom divider appears only under the
		// group's last row, row 1, not under row 0.
		row(list, 0).findViewById(R.id.module_group_expand_layout_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, shown(list, 0, R.id.module_layout));
		assertEquals(View.VISIBLE, shown(list, 1, R.id.module_layout));
		assertEquals(View.GONE, shown(list, 0, R.id.module_group_bottom_divider));
		assertEquals(View.VISIBLE, shown(list, 1, R.id.module_group_bottom_divider));
		// Expanding one group leaves the others collapsed: Week 2's first module stays hidden.
		assertEquals(View.GONE, shown(list, 2, R.id.module_layout));

		// Week 2 is expanded so its rows' buttons can be tapped as well.
		row(list, 2).findViewById(R.id.module_group_expand_layout_btn).performClick();
		// Exams, surveys and projects open from their start button, while the lecture and the live
		// lecture open from their title.
		assertEquals(TodoExamDetailActivity.class.getName(), open(home, 0, R.id.module_btn_start));
		assertEquals(TodoSurveyDetailActivity.class.getName(), open(home, 1, R.id.module_btn_start));
		assertEquals(TodoLectureDetailActivity.class.getName(), open(home, 2, R.id.module_tv_title));
		assertEquals(TodoProjectDetailActivity.class.getName(), open(home, 3, R.id.module_btn_start));
		assertEquals(TodoLiveChannelDetailActivity.class.getName(), open(home, 4, R.id.module_tv_title));
	}
}
