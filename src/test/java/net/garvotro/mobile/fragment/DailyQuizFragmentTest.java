/*
 * Takes the dashboard's daily quiz tab through a full try. It waits until the home has saved that
 * the quiz service is on, then opens the dashboard from the drawer header, picks the third tab and
 * opens the second round. It waits for the start button, answers both questions through answer()
 * and waits for the try to reach the backend. Then it checks the try's number and token, and that
 * the two answers are stored in order as the tapped positions.
 */
package net.garvotro.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scic3.ciw.sess.R;

import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.DailyquizDetailActivity;
import net.garvotro.mobile.activity.DailyquizImplActivity;
import net.garvotro.mobile.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The dashboard's daily quiz tab against the backend stand-in: a round opened, both questions
 * answered and submitted, the answers stored with the try.
 */
@RunWith(RobolectricTestRunner.class)
// A phone's height: on Robolectric's default 470dp the dashboard's header leaves the quiz list none.
@Config(qualifiers = "w360dp-h740dp")
public class DailyQuizFragmentTest extends BackendTest {

	/** Taps the option at position of the question shown and goes on with the bottom button. */
	private static void answer(DailyquizImplActivity quiz, int position) {
		RecyclerView list = (RecyclerView) quiz.findViewById(R.id.screens_quiz_list);
		// Lays out the RecyclerView first, since findViewHolderForAdapterPosition returns null for
		// a position with no view, and the click below would then throw.
		shadowOf(Looper.getMainLooper()).idle();
		list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.list_item_quiz_radio_btn).performClick();
		// Pressing the bottom button moves to the next question; after the last one it submits the
		// try.
		quiz.findViewById(R.id.screens_quiz_next).performClick();
	}

	@Test
	public void dailyQuizIsAnsweredAndStored() throws Exception {
		MainActivity main = AppRun.main();
		// The home saves which services are on, the daily quiz among them.
		ApiClientTest.await(() -> PrefsUtil.getBoolean(main, "QUZ01"));
		// Opened only after QUZ01 is saved, so the dashboard builds the quiz tab that makes three
		// tabs.
		main.findViewById(R.id.drawer_header_mydashboard).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
		assertEquals(3, tabs.getTabCount());
		// Tab 2, the third, is the daily quiz list.
		tabs.getTabAt(2).select();
		RecyclerView rounds = (RecyclerView) main.findViewById(R.id.myboard_dailyquiz_list);
		ApiClientTest.await(() -> rounds.getChildCount() == 2);

		// the second round is still open
		rounds.getChildAt(1).findViewById(R.id.myboard_quiz_body).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(DailyquizDetailActivity.class.getName(), next.getComponent().getClassName());
		DailyquizDetailActivity detail = Robolectric.buildActivity(DailyquizDetailActivity.class, next).setup().get();
		View start = detail.findViewById(R.id.screens_text_button);
		// The start button only becomes visible once the round's details have loaded, so it is
		// clicked after that.
		ApiClientTest.await(() -> start.getVisibility() == View.VISIBLE);
		start.performClick();
		DailyquizImplActivity quiz = Robolectric.buildActivity(DailyquizImplActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		RecyclerView list = (RecyclerView) quiz.findViewById(R.id.screens_quiz_list);
		// A set adapter means the questions have loaded, so answer() can find the option rows.
		ApiClientTest.await(() -> list.getAdapter() != null);
		// The first question is answered at position 2 and the second at position 1; the stored
		// answers below read "2" and "1" in that order.
		answer(quiz, 2);
		answer(quiz, 1);
		// The try is submitted in the background after the last answer, so the test waits for it
		// to land in the table.
		ApiClientTest.await(() -> !ApiClientTest.backend.table("/act/qiz/tkn/TakeMob/QuizTry").isEmpty());

		Map<String, Object> stored = ApiClientTest.backend.table("/act/qiz/tkn/TakeMob/QuizTry").get(0);
		// Compared with a Long, so the stored try number has to be a Long, not an Integer.
		assertEquals(9021L, stored.get("tryNid"));
		assertEquals("qt-9021", stored.get("quizTokenVal"));
		// Unchecked cast: the stored row keeps the answers as a list of maps, one per question, in
		// the order they were answered.
		List<Map<String, Object>> answers = (List<Map<String, Object>>) stored.get("quizTryAnsws");
		assertEquals("2", answers.get(0).get("answCont"));
		assertEquals("1", answers.get(1).get("answCont"));
	}
}
