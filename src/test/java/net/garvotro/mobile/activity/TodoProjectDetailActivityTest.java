package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A project opened from the course home against the backend stand-in: its report written, a file
 * picked and submitted, the report stored with the uploaded file.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoProjectDetailActivityTest extends BackendTest {

	@Test
	public void reportWithAFileIsSubmitted() throws Exception {
		AppRun.login("learner1", "learner1!");
		// The extras the course home puts through BaseActivity.openDispGroupActivity.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoProjectDetailActivity.class)
				.putExtra("todo_process_name", "Store report").putExtra("todo_type_code_name", "ACT008")
				.putExtra("todo_acvtimpl_nid_name", 704).putExtra("isFromCourse", true);
		TodoProjectDetailActivity detail = Robolectric.buildActivity(TodoProjectDetailActivity.class, intent).setup().get();
		TextView title = (TextView) detail.findViewById(R.id.activity_detail_textview_title);
		// Waiting on the title keeps the start click from running before the project's data is in.
		ApiClientTest.await(() -> title.getText().length() > 0);
		detail.findViewById(R.id.activity_detail_start_layout).performClick();
		ApiClientTest.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(TodoReportSubmitActivity.class.getName(), next.getComponent().getClassName());

		TodoReportSubmitActivity report = Robolectric.buildActivity(TodoReportSubmitActivity.class, next).setup().get();
		TextView question = (TextView) report.findViewById(R.id.todo_report_submit_textview_question_title);
		ApiClientTest.await(() -> question.getText().length() > 0);
		((EditText) report.findViewById(R.id.todo_report_submit_edittext_title)).setText("Visit on Monday");
		((EditText) report.findViewById(R.id.todo_report_submit_edittext_content)).setText("Sold two phones.");
		// The attachment button starts a picker for a result, and nothing answers it under
		// Robolectric, so the test answers it itself below.
		report.findViewById(R.id.todo_report_submit_imageview_btn_attachment_add_layout).performClick();
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shelf.jpg");
		Files.write(photo.toPath(), new byte[] {1, 2, 3});
		// Delivers RESULT_OK with the file's Uri against the very intent the form started for a
		// result, which is how the form learns of the picked file.
		shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		shadowOf(report).clickMenuItem(R.id.menu_btn_todo_submit);
		// The submit menu item raises a confirmation, which AppRun.confirm answers; the form
		// finishing is then taken as the sign that the submit is done.
		AppRun.confirm(report);
		ApiClientTest.await(report::isFinishing);

		// The first stored row is read as this report, since nothing else in this test submits
		// one.
		Map<String, Object> stored = ApiClientTest.backend.table("/ptl/lms/act/HomeWork/HomeWork").get(0);
		assertEquals("Visit on Monday", stored.get("hwPrstTitle"));
		assertEquals("tryNew", stored.get("actionType"));
		List<Map<String, Object>> files = (List<Map<String, Object>>) stored.get("fileList");
		// One entry carrying a fileUuid shows the picked file was uploaded and linked to the
		// report.
		assertEquals(1, files.size());
		assertNotNull(files.get(0).get("fileUuid"));
	}
}
