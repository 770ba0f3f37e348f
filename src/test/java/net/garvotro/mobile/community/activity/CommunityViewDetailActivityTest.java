/*
 * Tests a community post screen reached through CommunityDetailActivityTest.openJoined. openPost
 * is shared with the file test and returns only once the seed comment is shown. One test reads the
 * post text and comment, sends a comment padded with spaces and checks the trimmed text and post
 * number that the backend recorded, then likes the post and checks the counter and icon colour.
 * The other test checks that a blank comment brings up a dialog and adds nothing to the backend's
 * comments table.
 */
package net.garvotro.mobile.community.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.libedutto.widget.CommentEditText;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A community post opened from the community's new posts against the backend stand-in: its text
 * and comments, a comment written, a like shown on its icon, and an empty comment refused on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityViewDetailActivityTest extends BackendTest {

	/**
	 * Backend table that records comment requests; both tests count or read its rows to see what
	 * the screen sent.
	 */
	private static final String COMMENTS = "/ptl/cmt/pst/PostsMob/Cmmt";


	/** Taps the joined seed community's first new post and builds the post screen it starts, with its comments loaded. */
	static CommunityViewDetailActivity openPost() throws Exception {
		CommunityDetailActivity detail = CommunityDetailActivityTest.openJoined();
		shadowOf((ListView) detail.findViewById(R.id.community_detail_listview)).performItemClick(1);
		Intent next = shadowOf(detail).getNextStartedActivity();
		// The post screen is built from the Intent that the list tap started, so it runs with the
		// same extras the app passes.
		CommunityViewDetailActivity post = Robolectric.buildActivity(CommunityViewDetailActivity.class, next).setup().get();
		LinearLayout comments = (LinearLayout) post.findViewById(R.id.community_view_detail_coment_list);
		// Returns only after the single seed comment is in the list, so callers can read comments
		// straight away.
		ApiClientTest.await(() -> comments.getChildCount() == 1);
		return post;
	}

	@Test
	public void postShowsItsCommentsTakesANewOneAndALike() throws Exception {
		CommunityViewDetailActivity post = openPost();
		assertEquals("Closing a sale politely", ((TextView) post.findViewById(R.id.item_community_default_noticetext)).getText().toString());
		LinearLayout comments = (LinearLayout) post.findViewById(R.id.community_view_detail_coment_list);
		assertEquals("Works for me too.", ((TextView) comments.getChildAt(0).findViewById(R.id.item_contentdetail_coment_text_message)).getText().toString());
		assertEquals("Comments(1)", ((TextView) post.findViewById(R.id.community_view_detail_coment_title)).getText().toString());

		CommentEditText input = (CommentEditText) post.findViewById(R.id.community_view_detail_coment_edit);
		// The spaces around the text check trimming: "  Thanks, that helps.  " must arrive as
		// "Thanks, that helps.".
		input.setText("  Thanks, that helps.  ");
		post.findViewById(R.id.community_view_detail_coment_enterbtn).performClick();
		// Waits both for the request to reach the backend and for the input to be cleared, so the
		// assertions below read a completed send.
		ApiClientTest.await(() -> !ApiClientTest.backend.table(COMMENTS).isEmpty() && input.getText().length() == 0);

		Map<String, Object> sent = ApiClientTest.backend.table(COMMENTS).get(0);
		assertEquals("Thanks, that helps.", sent.get("cont"));
		// The recorded value is only known to be a Number, so it is compared as a double with zero
		// tolerance.
		assertEquals(51.0, ((Number) sent.get("pstsNid")).doubleValue(), 0);

		TextView likes = (TextView) post.findViewById(R.id.item_community_default_favtext);
		post.findViewById(R.id.item_community_default_favlayout).performClick();
		// Polled because the counter changes only after the like request returns; contentEquals
		// compares the CharSequence without building a String.
		ApiClientTest.await(() -> "2".contentEquals(likes.getText()));
		// After the like, the favourite icon's GradientDrawable background must carry the colour
		// 0xFFE53935.
		assertEquals(0xFFE53935, ((GradientDrawable) post.findViewById(R.id.item_community_default_favicon).getBackground()).getColor().getDefaultColor());
	}

	@Test
	public void emptyCommentIsRefusedOnScreen() throws Exception {
		CommunityViewDetailActivity post = openPost();
		// The size is taken before the tap, so the check holds whatever the table already
		// contains.
		int sentBefore = ApiClientTest.backend.table(COMMENTS).size();
		((CommentEditText) post.findViewById(R.id.community_view_detail_coment_edit)).setText("   ");
		post.findViewById(R.id.community_view_detail_coment_enterbtn).performClick();

		// Read straight after the click without a wait, since the refusal is shown on screen and
		// no request is awaited.
		assertEquals("Please enter a comment.", AppRun.dialogMessage(post));
		assertEquals(sentBefore, ApiClientTest.backend.table(COMMENTS).size());
	}
}
