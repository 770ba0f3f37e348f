/*
 * Opens the info screen of community 32 through AppRun.onScreenBeforeTheAnswer, using an Intent
 * from CommunityDetailActivityTest.fromList with a null user status. The join goes through the
 * toolbar menu and a confirm dialog. The test then reads the request the backend recorded and the
 * dialog the answer opens.
 */
package net.garvotro.mobile.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A community the user hasn't joined, opened from the list against the backend stand-in: its info
 * and joining it, which the server takes and answers with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityDefaultDataActivityTest extends BackendTest {

	@Test
	public void joiningSendsTheJoinAndShowsTheAnswer() throws Exception {
		CommunityDefaultDataActivity info = AppRun.onScreenBeforeTheAnswer(CommunityDefaultDataActivity.class,
				CommunityDetailActivityTest.fromList(CommunityDefaultDataActivity.class, 32, "New products", null));
		Toolbar toolbar = (Toolbar) info.findViewById(R.id.toolbar);
		// The join item appears in the toolbar only once the community's data has arrived, so its
		// presence marks the screen as loaded.
		ApiClientTest.await(() -> toolbar.getMenu().findItem(R.id.menu_btn_community_join) != null);
		assertEquals("Admin : Joon Lee", ((TextView) info.findViewById(R.id.community_defaultdata_adminname)).getText().toString());

		toolbar.getMenu().performIdentifierAction(R.id.menu_btn_community_join, 0);
		assertEquals("Do you want to join this community?", AppRun.dialogMessage(info));
		AppRun.confirm(info);
		// The backend keeps received requests in a table per path; the poll waits until the join
		// request is recorded.
		ApiClientTest.await(() -> !ApiClientTest.backend.table("/ptl/cmt/usr/UserMob/UserJoin").isEmpty());

		// cmtNid is read as a Number and compared as a double, so the check holds whichever
		// numeric type the recorded value has.
		assertEquals(32.0, ((Number) ApiClientTest.backend.table("/ptl/cmt/usr/UserMob/UserJoin").get(0).get("cmtNid")).doubleValue(), 0);
		// The answer dialog shows the server's reply text, which must contain the community id
		// that was sent.
		assertTrue(((TextView) AppRun.dialog(info).findViewById(R.id.ui_kit_dialog_message)).getText().toString().contains("\"cmtNid\":32"));
	}
}
