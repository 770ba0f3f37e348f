package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.category.ContentDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A lecture opened from the course home against the backend stand-in: it passes straight on to its
 * content, and its start button opens the content screen with the lecture's content.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoLectureDetailActivityTest extends BackendTest {

	@Test
	public void lectureOpensItsContent() throws Exception {
		AppRun.login("learner1", "learner1!");
		// The extras CourseModuleAdapter.launchLecture puts through ActionRouter.openWaypointForResultCode.
		Bundle content = new Bundle();
		// This bundle is what the destination screen receives; its extra_cntsNid of 801 names the
		// content the waypoint hop must open.
		content.putBoolean("isFromCourse", true);
		content.putInt("extra_cnts_acvtimpl_nid", 703);
		content.putInt("extra_crsNid", 601);
		content.putInt("extra_chNid", 0);
		content.putInt("extra_cntsNid", 801);
		content.putBoolean("todo_from_course_home", true);
		// isWaypoint, together with classDestinationActivity and bundleForDestination, makes the
		// lecture screen start the destination straight away. isForResult and requestCode travel
		// with it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoLectureDetailActivity.class)
				.putExtra("todo_type_code_name", "ACT007").putExtra("todo_acvtimpl_nid_name", 703).putExtra("extra_crsNid", 601)
				.putExtra("isFromCourse", true).putExtra("todo_from_course_home", true).putExtra("isForResult", true)
				.putExtra("requestCode", 999).putExtra("isWaypoint", true)
				.putExtra("classDestinationActivity", ContentDetailActivity.class).putExtra("bundleForDestination", content);
		TodoLectureDetailActivity lecture = Robolectric.buildActivity(TodoLectureDetailActivity.class, intent).setup().get();
		// The first start, taken right after setup, already carries content 801, so the hop
		// happened before any tap. Taking it off the queue leaves the later poll to see only the
		// start row's intent.
		assertEquals(801, shadowOf(lecture).getNextStartedActivity().getIntExtra("extra_cntsNid", 0));
		TextView title = (TextView) lecture.findViewById(R.id.activity_detail_textview_title);
		// The lecture's own title is filled after its detail call returns, even though the screen
		// has already moved on.
		ApiClientTest.await(() -> title.getText().length() > 0);
		assertEquals("Greeting customers", title.getText().toString());

		lecture.findViewById(R.id.activity_detail_start_layout).performClick();
		ApiClientTest.await(() -> shadowOf(lecture).peekNextStartedActivity() != null);
		Intent next = shadowOf(lecture).getNextStartedActivity();
		assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
		// The content screen is built from the start row's intent, so it loads the content that
		// intent names.
		ContentDetailActivity contentScreen = Robolectric.buildActivity(ContentDetailActivity.class, next).setup().get();
		TextView contentTitle = (TextView) contentScreen.findViewById(R.id.screens_content_title);
		ApiClientTest.await(() -> contentTitle.getText().length() > 0);

		assertEquals("Greeting customers: the video", contentTitle.getText().toString());
		assertEquals(801, next.getIntExtra("extra_cntsNid", 0));
	}

	@Test
	public void nextWhoseCompletionCheckAnswersNothingTakesTheLoadingDialogDown() throws Exception {
		AppRun.login("learner1", "learner1!");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoLectureDetailActivity.class)
				.putExtra("todo_type_code_name", "ACT007").putExtra("todo_acvtimpl_nid_name", 703).putExtra("extra_crsNid", 601)
				.putExtra("isFromCourse", true);
		TodoLectureDetailActivity lecture = Robolectric.buildActivity(TodoLectureDetailActivity.class, intent).setup().get();
		View next = lecture.findViewById(R.id.btn_layout_next);
		// The wait covers the initial load: next is visible and the first loading dialog is
		// dismissed, so the later check cannot pass on a dialog left over from setup.
		ApiClientTest.await(() -> next.isShown() && !ShadowDialog.getLatestDialog().isShowing());

		// The stand-in holds no completion record for the lecture, so the check answers an empty body.
		next.performClick();
		// The check passes once the dialog raised by the tap is dismissed, even though the
		// completion answer carried no body.
		ApiClientTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
