/*
 * Tests the joined community screen and the screens it leads to, each built by Robolectric from
 * the Intent the previous screen started. The package-level helpers are shared with
 * CommunityDefaultDataActivityTest. fromList builds the Intent the community list would start, and
 * openJoined opens community 31 with user status "02" and waits for its two posts. Results are
 * routed back by hand with receiveResult, since separately built activities don't deliver them to
 * each other.
 */
package net.garvotro.mobile.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.ptl.cmt.cmt.mvo.CmtMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A joined community's screen against the backend stand-in: its members list, a board's notices
 * list, and leaving the community from its info screen; the members list of one not joined.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailActivityTest extends BackendTest {

	/** The Intent the community list (CommunityListFragment) starts for a seed community, which holds its item. */
	static Intent fromList(Class<? extends Activity> screen, int cmtNid, String name, String userStsCd) {
		// Only the id, name and user status are set on the item; callers pass a null status for a
		// community not joined.
		CmtMvo item = new CmtMvo();
		item.setCmtNid(cmtNid);
		item.setCmtNm(name);
		item.setUserStsCd(userStsCd);
		// The item travels whole as the detail_item extra.
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("detail_item", item);
	}

	/** Builds the joined seed community's screen and waits for its new posts. */
	static CommunityDetailActivity openJoined() throws Exception {
		// User status "02" is the value the joined tests pass for community 31.
		CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class,
				fromList(CommunityDetailActivity.class, 31, "Sales tips", "02")).setup().get();
		ListView list = (ListView) detail.findViewById(R.id.community_detail_listview);
		// The adapter is null until the first answer arrives, so the null check keeps the poll
		// from throwing; two rows mark the posts as loaded.
		ApiClientTest.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		return detail;
	}

	@Test
	public void memberAreaOpensTheMembersList() throws Exception {
		CommunityDetailActivity detail = openJoined();
		detail.findViewById(R.id.community_detail_memberlayout).performClick();

		Intent next = shadowOf(detail).getNextStartedActivity();
		CommunityMemberActivity members = Robolectric.buildActivity(CommunityMemberActivity.class, next).setup().get();
		ListView list = (ListView) members.findViewById(R.id.community_memberlist);
		ApiClientTest.await(() -> list.getAdapter().getCount() == 2);

		// Row 0 is built fresh through getView, and the first member listed must also show the
		// admin marker checked below.
		TextView admin = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.community_member_name);
		assertEquals("Mina Park", admin.getText().toString());
		assertEquals(android.view.View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.community_member_adminview).getVisibility());
	}

	@Test
	public void boardTabOpensTheNoticesList() throws Exception {
		CommunityDetailActivity detail = openJoined();
		TabLayout tabs = (TabLayout) detail.findViewById(R.id.community_detail_tabs);
		// Selecting tab 1 changes what the same list view shows; the item at position 1 is then
		// clicked to open the notices list.
		tabs.getTabAt(1).select();
		ListView list = (ListView) detail.findViewById(R.id.community_detail_listview);
		shadowOf(list).performItemClick(1);

		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(CommunityNoticeListActivity.class.getName(), next.getComponent().getClassName());
		CommunityNoticeListActivity notices = Robolectric.buildActivity(CommunityNoticeListActivity.class, next).setup().get();
		ListView posts = (ListView) notices.findViewById(R.id.community_noticelist);
		ApiClientTest.await(() -> posts.getAdapter().getCount() == 2);

		assertEquals("Notices", notices.getTitle().toString());
		assertEquals("Meeting on Friday", ((TextView) posts.getAdapter().getView(0, null, posts).findViewById(R.id.item_community_default_noticetext)).getText().toString());
	}

	@Test
	public void leavingFromTheInfoScreenClosesTheCommunity() throws Exception {
		CommunityDetailActivity detail = openJoined();
		((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.community_default, 0);
		// The community_default menu item starts CommunityDefaultDataActivity; its Intent is kept
		// so the result can be routed back.
		Intent next = shadowOf(detail).getNextStartedActivity();
		CommunityDefaultDataActivity info = AppRun.onScreenBeforeTheAnswer(CommunityDefaultDataActivity.class, next);
		Toolbar toolbar = (Toolbar) info.findViewById(R.id.toolbar);
		// The withdraw item appears here rather than join, because this community was opened with
		// the joined status.
		ApiClientTest.await(() -> toolbar.getMenu().findItem(R.id.menu_btn_community_withdraw) != null);

		toolbar.getMenu().performIdentifierAction(R.id.menu_btn_community_withdraw, 0);
		assertEquals("Do you want to leave this community?", AppRun.dialogMessage(info));
		AppRun.confirm(info);
		// After the confirm, the info screen sets its result with withdraw true and finishes once
		// the server answers.
		ApiClientTest.await(() -> info.isFinishing());

		assertTrue(shadowOf(info).getResultIntent().getBooleanExtra("withdraw", false));
		// Passing that result to the detail screen must make it finish with RESULT_OK as well.
		shadowOf(detail).receiveResult(next, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		assertTrue(detail.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
	}

	@Test
	public void membersListOfACommunityWithoutMemberRecordsStaysEmpty() throws Exception {
		CommunityDefaultDataActivity info = AppRun.onScreenBeforeTheAnswer(CommunityDefaultDataActivity.class,
				fromList(CommunityDefaultDataActivity.class, 32, "New products", null));
		Toolbar toolbar = (Toolbar) info.findViewById(R.id.toolbar);
		ApiClientTest.await(() -> toolbar.getMenu().findItem(R.id.menu_btn_community_join) != null);
		// The member layout is used only after the join item has appeared, so the screen's data
		// has already been applied.
		info.findViewById(R.id.community_defaultdata_memberlayout).performClick();

		CommunityMemberActivity members = Robolectric.buildActivity(CommunityMemberActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
		// With no member records no rows are added, so the loading dialog closing is what shows
		// that the answer was handled.
		ApiClientTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The adapter exists but holds zero rows.
		assertEquals(0, ((ListView) members.findViewById(R.id.community_memberlist)).getAdapter().getCount());
	}
}
