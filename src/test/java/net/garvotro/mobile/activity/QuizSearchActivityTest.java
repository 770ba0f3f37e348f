/*
 * Walks from MainActivity's drawer to my board, selects the third tab and taps its search button.
 * It checks the status extra the tab passes before building QuizSearchActivity from that intent.
 * The same screen is then searched twice. The second, empty search ends with two rows rather than
 * three, which shows the results are replaced rather than appended.
 */
package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quiz search, opened from my board's quiz tab with its status and period: a term finds its quiz, an empty term finds them all. */
@RunWith(RobolectricTestRunner.class)
public class QuizSearchActivityTest extends BackendTest {

	@Test
	public void termAndEmptyTermSearchTheQuizzes() throws Exception {
		MainActivity main = AppRun.main();
		// The QUZ01 flag is written to preferences after MainActivity's startup calls return, so
		// the board is opened only once it is stored.
		ApiClientTest.await(() -> PrefsUtil.getBoolean(main, "QUZ01"));
		main.findViewById(R.id.drawer_header_mydashboard).performClick();
		// Idling the main looper runs the pending fragment work, so my board and its tabs exist
		// before the tab is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
		// Idle again so the quiz tab's content is in place before its search button is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.myboard_quiz_btn_search).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		// An empty status code means the tab passes no status filter on to the search.
		assertEquals("", started.getStringExtra("quiz_prstStsCd"));
		QuizSearchActivity search = Robolectric.buildActivity(QuizSearchActivity.class, started).setup().get();
		EditText keyword = (EditText) search.findViewById(R.id.quiz_search_edittext_keyword);
		RecyclerView results = (RecyclerView) search.findViewById(R.id.quiz_search_listview);

		keyword.setText("pricing");
		search.findViewById(R.id.quiz_search_button_done).performClick();
		// Results arrive asynchronously; one row means the term matched a single seeded quiz.
		ApiClientTest.await(() -> results.getChildCount() == 1);
		assertEquals("Pricing quiz", ((TextView) results.getChildAt(0).findViewById(R.id.myboard_quiz_body_title)).getText().toString());

		keyword.setText("");
		search.findViewById(R.id.quiz_search_button_done).performClick();
		// An empty term applies no keyword filter, so both seeded quizzes come back.
		ApiClientTest.await(() -> results.getChildCount() == 2);
	}
}
