/*
 * Opens the first post of program 61's community through RenewalCommunityListFragmentTest's
 * helpers and checks the detail screen. The first test checks the post's title, body, author name,
 * first comment and comment count. The second test logs in as learner2, opens the edit screen from
 * the detail toolbar's menu, backs out of it, and hands the edit screen's result to the detail
 * screen by hand. It then waits for the latest dialog to close and the comments to be drawn again.
 * That wait order keeps the final checks from reading rows left over from the first load.
 */
package net.garvotro.mobile.renewalcommunity.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.program.activity.ProgramDetailMainActivity;
import net.garvotro.mobile.renewalcommunity.list.RenewalCommunityListFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A post of a program's community, tapped in the community tab, against the backend stand-in: its
 * text and its comments, and its author backing out of its edit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RenewalCommunityDetailActivityTest extends BackendTest {

	@Test
	public void tappedPostShowsItsTextAndComments() throws Exception {
		ProgramDetailMainActivity program = RenewalCommunityListFragmentTest.openCommunityTab();
		RenewalCommunityListFragmentTest.row(program, 0).findViewById(R.id.community_layout).performClick();
		Intent next = shadowOf(program).getNextStartedActivity();
		// Checking the started class first makes a wrong tap target fail here with a clear
		// message, rather than later while building the activity.
		assertEquals(RenewalCommunityDetailActivity.class.getName(), next.getComponent().getClassName());

		RenewalCommunityDetailActivity post = Robolectric.buildActivity(RenewalCommunityDetailActivity.class, next).setup().get();
		LinearLayout comments = (LinearLayout) post.findViewById(R.id.community_view_detail_coment_list);
		// Comments are added to the LinearLayout after the post loads. Two children means both are
		// on screen, so the text checks below have something to read.
		ApiClientTest.await(() -> comments.getChildCount() == 2);

		assertEquals("Week one plan", ((TextView) post.findViewById(R.id.community_title)).getText().toString());
		assertEquals("Monday: the range. Tuesday: the till.", ((TextView) post.findViewById(R.id.community_content)).getText().toString());
		assertEquals("Mina Park", ((TextView) post.findViewById(R.id.item_community_default_name)).getText().toString());
		assertEquals("See you in week one.", ((TextView) comments.getChildAt(0).findViewById(R.id.item_contentdetail_coment_text_message)).getText().toString());
		// The heading is expected exactly as "Comments(2)", with no space before the bracket.
		assertEquals("Comments(2)", ((TextView) post.findViewById(R.id.community_view_detail_coment_title)).getText().toString());
	}

	@Test
	public void authorBackingOutOfTheEditScreenReloadsThePost() throws Exception {
		// Logs in as learner2 before any screen is built. Every request the tab and detail screen
		// make then runs under that account.
		AppRun.login("learner2", "learner2!");
		ProgramDetailMainActivity program = RenewalCommunityListFragmentTest.openCommunityTab();
		RenewalCommunityListFragmentTest.row(program, 0).findViewById(R.id.community_layout).performClick();
		RenewalCommunityDetailActivity post = Robolectric.buildActivity(RenewalCommunityDetailActivity.class,
				AppRun.next(program, RenewalCommunityDetailActivity.class)).setup().get();
		LinearLayout comments = (LinearLayout) post.findViewById(R.id.community_view_detail_coment_list);
		ApiClientTest.await(() -> comments.getChildCount() == 2);

		((Toolbar) post.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.community_notice_edit, 0);
		// The edit intent is kept so that the write screen's result can be returned against the
		// same intent.
		Intent edit = AppRun.next(post, RenewalCommunityWriteArticle.class);
		RenewalCommunityWriteArticle write = Robolectric.buildActivity(RenewalCommunityWriteArticle.class, edit).setup().get();
		write.onBackPressed();
		// Robolectric does not pass a finished activity's result to its caller. The write screen's
		// result code and intent are therefore read from its shadow and delivered to the detail
		// screen.
		shadowOf(post).receiveResult(edit, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
		// Waiting for the latest dialog to close first means the following comment-count wait
		// checks the reloaded list, not the one already drawn.
		ApiClientTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		ApiClientTest.await(() -> comments.getChildCount() == 2);

		assertEquals(2, comments.getChildCount());
		assertEquals("Week one plan", ((TextView) post.findViewById(R.id.community_title)).getText().toString());
		// The detail screen itself ends with RESULT_OK after the edit round trip, not only the
		// write screen it started.
		assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
	}
}
