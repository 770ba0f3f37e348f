/*
 * From program 61's community tab, taps the write button, picks the second entry in the writer's
 * board spinner, fills in a title and body, and sends. The check reads the first record of the
 * backend's posts table and the result intent the writer leaves behind. Both must carry board 43,
 * and the record must be flagged with notiYn "Y".
 */
package net.garvotro.mobile.renewalcommunity.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.scic3.ciw.sess.R;

import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.program.activity.ProgramDetailMainActivity;
import net.garvotro.mobile.renewalcommunity.list.RenewalCommunityListFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Writing a post from a program's community tab against the backend stand-in, as the community's
 * admin: the notice board is offered and a post to it is sent as a notice.
 */
@RunWith(RobolectricTestRunner.class)
public class RenewalCommunityWriteArticleTest extends BackendTest {

	@Test
	public void adminPostsToTheNoticeBoard() throws Exception {
		ProgramDetailMainActivity program = RenewalCommunityListFragmentTest.openCommunityTab();
		program.findViewById(R.id.community_noticelist_btn_write).performClick();
		Intent next = shadowOf(program).getNextStartedActivity();
		RenewalCommunityWriteArticle writer = Robolectric.buildActivity(RenewalCommunityWriteArticle.class, next).setup().get();
		CommonSpinner boards = (CommonSpinner) writer.findViewById(R.id.community_write_spinner);
		// Boards load asynchronously. Index 1 exists only once the adapter holds two entries.
		ApiClientTest.await(() -> boards.getAdapter().getCount() == 2);

		assertEquals("Notices", boards.getAdapter().getItem(1).toString());
		boards.setSelection(1);
		// AdapterView posts its selection callback to the main looper. Idling it lets the writer
		// react to the chosen board before the post is sent.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) writer.findViewById(R.id.community_write_et_title)).setText("Week two plan");
		((EditText) writer.findViewById(R.id.community_write_et_body)).setText("Monday: returns. Tuesday: displays.");
		writer.findViewById(R.id.topbar_tv_button).performClick();
		// The writer finishes only after the send completes, so the backend table can be read once
		// it is finishing.
		ApiClientTest.await(() -> writer.isFinishing());

		Map<String, Object> post = ApiClientTest.backend.table("/ptl/cmt/pst/PostsMob/Psts").get(0);
		assertEquals("Week two plan", post.get("title"));
		// brdNid is read through Number and compared as a double, so the check holds whether the
		// stored value came back as an Integer, a Long or a Double.
		assertEquals(43.0, ((Number) post.get("brdNid")).doubleValue(), 0);
		assertEquals("Y", post.get("notiYn"));
		// getIntExtra falls back to 0 when the extra is missing, so 43 shows the writer really put
		// the board id into its result.
		assertEquals(43, shadowOf(writer).getResultIntent().getIntExtra("brdNid", 0));
	}
}
