/*
 * Walks from the drawer's community menu into a community. The list must load two communities, the
 * first titled "Sales tips", and tapping it must start the community detail screen. That screen is
 * built from the recorded Intent. The test waits until its adapter exists and holds two posts,
 * then reads the admin line and the title of the post at position 1.
 */
package net.garvotro.mobile.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.community.activity.CommunityDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The community list from the drawer against the backend stand-in: a joined community opens with its new posts. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabFragmentTest extends BackendTest {

	@Test
	public void listOpensAJoinedCommunityWithItsNewPosts() throws Exception {
		MainActivity main = AppRun.main();
		AppRun.openMenu(main, "community");
		ListView list = (ListView) main.findViewById(R.id.fragment_community_list_listview);
		// The list fills after its request returns, so the test waits on the adapter count before
		// reading rows.
		ApiClientTest.await(() -> list.getAdapter().getCount() == 2);
		assertEquals("Sales tips", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_community_list_textview_title)).getText().toString());

		shadowOf(list).performItemClick(0);
		// Checking the component's class name confirms the tap targeted the detail screen before
		// it is built.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(CommunityDetailActivity.class.getName(), next.getComponent().getClassName());
		CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class, next).setup().get();
		ListView posts = (ListView) detail.findViewById(R.id.community_detail_listview);
		// The adapter is checked for null first, since getCount on an unset adapter would throw
		// inside the wait.
		ApiClientTest.await(() -> posts.getAdapter() != null && posts.getAdapter().getCount() == 2);

		assertEquals("Admin : Mina Park", ((TextView) detail.findViewById(R.id.community_detail_text_adminname)).getText().toString());
		// getView inflates a fresh row at position 1, so the title is read without the list being
		// laid out.
		assertEquals("Closing a sale politely", ((TextView) posts.getAdapter().getView(1, null, posts).findViewById(R.id.item_community_default_noticetext)).getText().toString());
	}
}
