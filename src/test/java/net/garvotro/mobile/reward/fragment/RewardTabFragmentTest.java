package net.garvotro.mobile.reward.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.reward.activity.RewardAfterPrizeActivity;
import net.garvotro.mobile.reward.activity.RewardAfterWriteActivity;
import net.garvotro.mobile.reward.activity.RewardDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Rewards from the drawer against the backend stand-in: a won reward's epilogue is written from its
 * detail screen, and a winner's review on the epilogue tab is commented on.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTabFragmentTest extends BackendTest {

	@Test
	public void epilogueIsWrittenAndAWinnersReviewCommented() throws Exception {
		MainActivity main = AppRun.main();
		AppRun.openMenu(main, "reward");
		TabLayout tabs = (TabLayout) main.findViewById(R.id.reward_tablayout);
		// Tab index 3 holds the user's own rewards; its list loads asynchronously, hence the wait
		// below.
		tabs.getTabAt(3).select();
		ListView mine = (ListView) main.findViewById(R.id.reward_my_listview);
		ApiClientTest.await(() -> mine.getChildCount() > 0);
		// The item id comes from the adapter, so the click carries the id the list would report
		// itself.
		mine.performItemClick(mine.getChildAt(0), 0, mine.getAdapter().getItemId(0));

		// Robolectric does not launch started activities, so the detail screen is built from the
		// Intent that MainActivity recorded.
		RewardDetailActivity detail = Robolectric.buildActivity(RewardDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		TextView title = (TextView) detail.findViewById(R.id.reward_process_detail_titletextview);
		ApiClientTest.await(() -> "Coffee voucher".contentEquals(title.getText()));
		detail.findViewById(R.id.reward_button_replywrite).performClick();
		// Complete with empty fields while the profile is still on its way: the form stays open.
		RewardAfterWriteActivity write;
		synchronized (ApiClientTest.backend) {
			write = Robolectric.buildActivity(RewardAfterWriteActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
			write.findViewById(R.id.topbar_tv_button).performClick();
		}
		TextView name = (TextView) write.findViewById(R.id.reward_write_et_name);
		// The name field filling in shows that the profile has arrived, so the earlier empty
		// complete was handled before it.
		ApiClientTest.await(() -> "Learner One".contentEquals(name.getText()));
		// The earlier complete with empty fields must not have closed the form.
		assertFalse(write.isFinishing());
		((EditText) write.findViewById(R.id.reward_write_et_title)).setText("Best coffee");
		((EditText) write.findViewById(R.id.reward_write_et_contents)).setText("Picked it up at the lobby cafe.");
		write.findViewById(R.id.topbar_tv_button).performClick();
		ApiClientTest.await(write::isFinishing);
		Map<String, Object> epilogue = ApiClientTest.backend.table("/ptl/rwd/rwd/RewardMob/RewardRev").get(0);
		// 801 is the reward opened from the list, carried through the detail screen into the saved
		// epilogue.
		assertEquals(801L, epilogue.get("rwdNid"));
		assertEquals("Best coffee", epilogue.get("revTitle"));

		// Tab index 2 lists winners' reviews.
		tabs.getTabAt(2).select();
		ListView reviews = (ListView) main.findViewById(R.id.reward_epilogue_listview);
		ApiClientTest.await(() -> reviews.getChildCount() > 0);
		reviews.performItemClick(reviews.getChildAt(0), 0, 0);
		RewardAfterPrizeActivity review = Robolectric.buildActivity(RewardAfterPrizeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		TextView reviewTitle = (TextView) review.findViewById(R.id.rwd_aft_prize_dtl_bot_titletextview);
		ApiClientTest.await(() -> "Lunch with the team".contentEquals(reviewTitle.getText()));
		EditText comment = AppRun.editText(review.findViewById(R.id.reward_after_edittext));
		comment.setText("Looks tasty!");
		review.findViewById(R.id.reward_after_cmtenterbutton).performClick();
		// The field empties after sending, so this wait orders the table check below after the
		// send.
		ApiClientTest.await(() -> comment.getText().length() == 0);
		List<Map<String, Object>> comments = ApiClientTest.backend.table("/ptl/rwd/rwd/RewardMob/RewardWinnerCmmt");
		// 901 is the review opened from the epilogue list.
		assertEquals(901L, comments.get(0).get("rwdRevNid"));
		assertEquals("Looks tasty!", comments.get(0).get("cmmtCont"));
	}
}
