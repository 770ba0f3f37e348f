package net.garvotro.mobile.program.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.program.activity.ProgramDetailMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A program's course list tab against the backend stand-in: enrolling in a course is stored. */
@RunWith(RobolectricTestRunner.class)
public class ProgramCourseListFragmentTest extends BackendTest {

	@Test
	public void enrollingInACourseIsStored() throws Exception {
		// The login runs before the activity is built, so the session already exists when setup
		// starts the screen's own loading.
		AppRun.login("learner1", "learner1!");
		// The extras ProgramListFragment's openChannel puts through ActionRouter.openProgramDetail.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramDetailMainActivity.class)
				.putExtra("chPrgNid", 41).putExtra("chPrgNm", "Sales Onboarding");
		ProgramDetailMainActivity detail = Robolectric.buildActivity(ProgramDetailMainActivity.class, intent).setup().get();
		TabLayout tabs = (TabLayout) detail.findViewById(R.id.program_detail_tab_layout);
		// Tabs are added only after the program loads, and TabLayout.getTabAt returns null out of
		// range. Selecting index 1 before the count reaches 2 would therefore throw.
		ApiClientTest.await(() -> tabs.getTabCount() == 2);
		tabs.getTabAt(1).select();
		ExpandableListView courses = (ExpandableListView) detail.findViewById(R.id.program_course_expandable_list);
		// getChildCount counts group rows the list has actually laid out, so waiting for 2 makes
		// getChildAt(0) safe to use below.
		ApiClientTest.await(() -> courses.getChildCount() == 2);

		assertEquals("Selling basics", ((TextView) courses.getChildAt(0).findViewById(R.id.program_course_title)).getText().toString());
		courses.getChildAt(0).findViewById(R.id.program_course_impl_layout).performClick();
		// The click sends the enrollment asynchronously. Waiting for the table to become non-empty
		// keeps the size and field checks from running before the record lands.
		ApiClientTest.await(() -> !ApiClientTest.backend.table("/ptl/lms/act/Todo/Entrn").isEmpty());

		List<Map<String, Object>> stored = ApiClientTest.backend.table("/ptl/lms/act/Todo/Entrn");
		assertEquals(1, stored.size());
		// The expected value is written 501L so it boxes to Long. A plain 501 would box to Integer
		// and never equal a stored Long.
		assertEquals(501L, stored.get(0).get("toDoNid"));
	}
}
