package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.ui.app.SimpleDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A marked exam opened from the course home against the backend stand-in: its score, and its
 * start button taking it on to the result screen with the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoExamDetailActivityTest extends BackendTest {

	@Test
	public void markedExamOpensItsResult() throws Exception {
		TodoExamDetailActivity detail = openExam();
		TextView title = (TextView) detail.findViewById(R.id.activity_detail_textview_title);

		assertEquals("Product exam", title.getText().toString());
		// The score area is shown because the seeded exam has already been marked.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_detail_score).getVisibility());
		detail.findViewById(R.id.activity_detail_start_layout).performClick();
		// The result screen is started after a server call, so the test polls before taking the
		// intent.
		ApiClientTest.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(TodoExamStartSecondActivity.class.getName(), next.getComponent().getClassName());
		TodoExamStartSecondActivity result = Robolectric.buildActivity(TodoExamStartSecondActivity.class, next).setup().get();
		LinearLayout answers = (LinearLayout) result.findViewById(R.id.todo_exam_start_second_listlayout);
		// Answer rows are inflated only after the result loads, so waiting for any child means the
		// screen is filled.
		ApiClientTest.await(() -> answers.getChildCount() > 0);

		assertEquals(View.VISIBLE, result.findViewById(R.id.todo_exam_impl_info_layout).getVisibility());
		assertEquals(View.GONE, result.findViewById(R.id.timer_layout).getVisibility());
		assertEquals("80" + result.getString(R.string.todo_process_detail_point_text),
				((TextView) result.findViewById(R.id.todo_exam_impl_point)).getText().toString());
	}

	@Test
	public void languageRowOfAnExamWithoutSupportedLanguagesOpensNoPicker() throws Exception {
		TodoExamDetailActivity detail = openExam();

		// The seed's exam lists no languages: a picker would have no names to show or confirm.
		detail.findViewById(R.id.activity_detail_lang_layout).performClick();
		// Idling runs any dialog show the tap committed, so a picker would already be among the
		// fragments when they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(detail.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SimpleDialogFragment));
	}

	/** Logs in and opens exam 401 with the extras the course home puts through BaseActivity.openDispGroupActivity. */
	private static TodoExamDetailActivity openExam() throws Exception {
		AppRun.login("learner1", "learner1!");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoExamDetailActivity.class)
				.putExtra("todo_process_name", "Product exam").putExtra("todo_acvtimpl_nid_name", 401)
				.putExtra("todo_img_uuid", (String) null).putExtra("todo_type_code_name", "ACT001").putExtra("isFromCourse", true);
		// The type code is ACT001, the image id is a null String, and isFromCourse is true, as the
		// course home sends them.
		TodoExamDetailActivity detail = Robolectric.buildActivity(TodoExamDetailActivity.class, intent).setup().get();
		TextView title = (TextView) detail.findViewById(R.id.activity_detail_textview_title);
		// The title stays empty until the detail call returns, so a non-empty title means the exam
		// has loaded.
		ApiClientTest.await(() -> title.getText().length() > 0);
		return detail;
	}
}
