/*
 * Selects a course group in the drawer's expandable menu, then checks the course grid it shows:
 * two courses, the first titled "Retail basics". Tapping that course must start
 * RenewalCourseDetailActivity with the course number 601 in its extra. The test only inspects the
 * recorded Intent and does not build the course screen.
 */
package net.garvotro.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.GridView;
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

/** A course group from the drawer against the backend stand-in: its courses, one opening its home. */
@RunWith(RobolectricTestRunner.class)
public class CourseListFragmentTest extends BackendTest {

	@Test
	public void courseGroupListsItsCoursesAndOpensOne() throws Exception {
		MainActivity main = AppRun.main();
		AppRun.openMenu(main, "course");
		ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.lv_left_menu_list);
		// Child 0 of group 2 is packed into an expandable position and turned into the flat list
		// position that performItemClick needs.
		menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0)), 0);
		// Runs the fragment change the click posted, so the course grid exists before it is looked
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		GridView courses = (GridView) main.findViewById(R.id.courselistGrid);
		ApiClientTest.await(() -> courses.getChildCount() == 2);

		// Asserted after the wait, once the course list fragment is surely the current one.
		assertEquals(CourseListFragment.class.getCanonicalName(), main.getCurrentFragmentName());
		assertEquals("Retail basics", ((TextView) courses.getChildAt(0).findViewById(R.id.course_content_title)).getText().toString());
		courses.performItemClick(courses.getChildAt(0), 0, 0);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(RenewalCourseDetailActivity.class.getName(), next.getComponent().getClassName());
		// The default of 0 makes a missing extra fail the comparison instead of passing silently.
		assertEquals(601, next.getIntExtra("todo_crs_nid_name", 0));
	}
}
