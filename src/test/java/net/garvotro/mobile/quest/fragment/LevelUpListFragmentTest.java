/*
 * Walks one level-up quest from the drawer list, through its pre screen and its try list, to the
 * answer form and then the detail screen of the second try. Robolectric does not start activities
 * by itself. Each step therefore takes the intent the previous screen started, via
 * shadowOf(...).getNextStartedActivity(), and builds the next activity from it. The tries and
 * comments tables are read afterwards to check what was sent. The drawer list's adapter count is
 * checked last, once all its requests have been answered, to show each quest appears only once.
 */
package net.garvotro.mobile.quest.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.scic3.ciw.sess.R;

import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.quest.activity.LevelUpQuestAddActivity;
import net.garvotro.mobile.quest.activity.LevelUpQuestDetailActivity;
import net.garvotro.mobile.quest.activity.LevelUpQuestMainListActivity;
import net.garvotro.mobile.quest.activity.LevelUpQuestPreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Level-up quests from the drawer against the backend stand-in: each quest is listed once, a quest
 * is joined with an answer, and another's answer is commented on twice, each as a new comment.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelUpListFragmentTest extends BackendTest {

	@Test
	public void questIsListedOnceJoinedAndCommentedTwice() throws Exception {
		MainActivity main = AppRun.main();
		AppRun.openMenu(main, "quest");
		ListView list = (ListView) main.findViewById(R.id.quest_lv_list);
		// Rows are drawn only after the quest list loads, so waiting for a child keeps
		// getChildAt(0) from returning null.
		ApiClientTest.await(() -> list.getChildCount() > 0);

		list.getChildAt(0).findViewById(R.id.item_ll_levelup).performClick();
		LevelUpQuestPreActivity pre = Robolectric.buildActivity(LevelUpQuestPreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The start item in the pre screen's menu is what launches the try list, so the next
		// started intent of the pre screen is taken right after it.
		shadowOf(pre).clickMenuItem(R.id.action_lecture_start);
		LevelUpQuestMainListActivity quest = Robolectric.buildActivity(LevelUpQuestMainListActivity.class, shadowOf(pre).getNextStartedActivity()).setup().get();
		RecyclerView tries = (RecyclerView) quest.findViewById(R.id.levelUp_list);
		// Two drawn tries are needed. The first row's submit button opens the answer form, and the
		// second row is the try that gets commented on.
		ApiClientTest.await(() -> tries.getChildCount() == 2);

		tries.getChildAt(0).findViewById(R.id.levelup_quest_banner_btn_submit).performClick();
		Intent addIntent = shadowOf(quest).getNextStartedActivity();
		LevelUpQuestAddActivity add = Robolectric.buildActivity(LevelUpQuestAddActivity.class, addIntent).setup().get();
		AppRun.editText(add.findViewById(android.R.id.content)).setText("Wear gloves when lifting sheet metal.");
		add.findViewById(R.id.level_up_quest_add_btn_share).performClick();
		// The add screen finishes once its share request is done, so isFinishing is the sign that
		// the answer has been sent.
		ApiClientTest.await(add::isFinishing);
		List<Map<String, Object>> answers = ApiClientTest.backend.table("/act/qst/imp/QuestMob/QuestTry");
		assertEquals("Wear gloves when lifting sheet metal.", answers.get(0).get("questTryCont"));
		// Robolectric does not hand a finished screen's result back to its caller. The add
		// screen's RESULT_OK is therefore delivered to the try list by hand, using the same intent
		// it was started with.
		shadowOf(quest).receiveResult(addIntent, Activity.RESULT_OK, null);

		// After the result arrives, the list may redraw. This waits until both rows are back
		// before the second one is used.
		ApiClientTest.await(() -> tries.getChildCount() == 2);
		tries.getChildAt(1).findViewById(R.id.levelup_quest_item_all_tv_descr_viewall).performClick();
		LevelUpQuestDetailActivity detail = Robolectric.buildActivity(LevelUpQuestDetailActivity.class, shadowOf(quest).getNextStartedActivity()).setup().get();
		EditText comment = AppRun.editText(detail.findViewById(R.id.level_up_quest_detail_coment_edit));
		for (String text : new String[] { "Thanks, noted.", "We do this too." }) {
			comment.setText(text);
			detail.findViewById(R.id.level_up_quest_detail_coment_enterbtn).performClick();
			// The comment box empties once a send completes. Waiting here before setting the next
			// text keeps the two comments in order and stops the second from overwriting the
			// first.
			ApiClientTest.await(() -> comment.getText().length() == 0);
		}
		List<Map<String, Object>> comments = ApiClientTest.backend.table("/act/qst/imp/QuestMob/QuestTryCmmt");
		assertEquals(2, comments.size());
		assertEquals("We do this too.", comments.get(1).get("cmmtCont"));
		// The second stored record has no cmmtSeq key, which this test reads as the second comment
		// being posted as new.
		assertFalse(comments.get(1).containsKey("cmmtSeq"));
		// By now every answer to the list's own requests has come.
		assertEquals(2, list.getAdapter().getCount());
	}
}
