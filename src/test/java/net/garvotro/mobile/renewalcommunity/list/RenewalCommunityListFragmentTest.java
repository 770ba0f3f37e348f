/*
 * Provides helpers that the other community tests also call, plus one test of the tab itself.
 * openCommunityTab builds the program detail screen for program 61, selects its third tab, and
 * waits until the posts are both loaded and laid out. row then scrolls the recycler to a position
 * and returns that row's view. Callers go through row rather than getChildAt, because RecyclerView
 * reuses its child views and a child index does not follow adapter position.
 */
package net.garvotro.mobile.renewalcommunity.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.program.activity.ProgramDetailMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A program's community tab against the backend stand-in: the community's posts and their count. */
@RunWith(RobolectricTestRunner.class)
public class RenewalCommunityListFragmentTest extends BackendTest {

	/** Opens the seed program as ActionRouter.openProgramDetail does, taps its community tab and waits for the posts. */
	public static ProgramDetailMainActivity openCommunityTab() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramDetailMainActivity.class)
				.putExtra("chPrgNid", 61).putExtra("chPrgNm", "Spring onboarding");
		ProgramDetailMainActivity program = Robolectric.buildActivity(ProgramDetailMainActivity.class, intent).setup().get();
		TabLayout tabs = (TabLayout) program.findViewById(R.id.program_detail_tab_layout);
		// This program shows three tabs, and getTabAt returns null for an index that doesn't exist
		// yet. The wait must therefore come before selecting index 2.
		ApiClientTest.await(() -> tabs.getTabCount() == 3);
		tabs.getTabAt(2).select();
		RecyclerView posts = (RecyclerView) program.findViewById(R.id.renewal_community_recycler_view);
		// Both conditions are needed. The adapter count shows the posts arrived, and the child
		// count shows layout has run, so row can find a view holder.
		ApiClientTest.await(() -> posts.getAdapter().getItemCount() == 2 && posts.getChildCount() > 0);
		return program;
	}

	/** The row shown for the post at a position, scrolled to as the user would. */
	public static View row(ProgramDetailMainActivity program, int position) {
		RecyclerView posts = (RecyclerView) program.findViewById(R.id.renewal_community_recycler_view);
		// Scrolling only requests a layout.
		posts.scrollToPosition(position);
		// Running the main looper performs that layout. Without it,
		// findViewHolderForAdapterPosition can return null for a row just scrolled to.
		shadowOf(Looper.getMainLooper()).idle();
		return posts.findViewHolderForAdapterPosition(position).itemView;
	}

	@Test
	public void communityTabShowsTheCommunitysPosts() throws Exception {
		ProgramDetailMainActivity program = openCommunityTab();

		// The count label must agree with the two posts that openCommunityTab waited for, and is
		// compared as the whole string.
		assertEquals("2 results", ((TextView) program.findViewById(R.id.community_post_cnt)).getText().toString());
		assertEquals("Week one plan", ((TextView) row(program, 0).findViewById(R.id.community_title)).getText().toString());
		// The first post shows the notice icon text, while the second is an ordinary post.
		assertEquals("Notices", ((TextView) row(program, 0).findViewById(R.id.community_notice_icon)).getText().toString());
		assertEquals("Where is room 3?", ((TextView) row(program, 1).findViewById(R.id.community_title)).getText().toString());
		// The write button must be visible to the account this test runs under, because
		// RenewalCommunityWriteArticleTest taps it.
		assertEquals(View.VISIBLE, program.findViewById(R.id.community_noticelist_btn_write).getVisibility());
	}
}
