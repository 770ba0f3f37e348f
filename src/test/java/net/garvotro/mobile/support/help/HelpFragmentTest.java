package net.garvotro.mobile.support.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.time.Duration;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help from the drawer against the backend stand-in: the FAQ list with an answer opened, and the user's questions. */
@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest extends BackendTest {

	/** Logs in, opens help from the drawer and taps its Q&A tab; returns the main screen once the questions are listed. */
	public static MainActivity openMyQuestions() throws Exception {
		MainActivity main = AppRun.main();
		AppRun.openMenu(main, "helpdesk");
		TabLayout tabs = (TabLayout) main.findViewById(R.id.help_tablayout_menu);
		tabs.getTabAt(1).select();
		// The pager slides to the tab and loads the questions once it has settled, which it sees
		// while drawing frames; Robolectric draws none, so the test draws the two frames that end
		// the slide once its time is up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View screen = main.getWindow().getDecorView();
		Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		screen.draw(frame);
		screen.draw(frame);
		ListView questions = (ListView) main.findViewById(R.id.help_qna_list);
		ApiClientTest.await(() -> questions.getAdapter() != null && questions.getAdapter().getCount() == 2);
		return main;
	}

	@Test
	public void faqListShowsTheQuestionsAndOpensAnAnswer() throws Exception {
		MainActivity main = AppRun.main();
		AppRun.openMenu(main, "helpdesk");
		ExpandableListView faqs = (ExpandableListView) main.findViewById(R.id.help_faq_list);
		ApiClientTest.await(() -> faqs.getExpandableListAdapter() != null && faqs.getExpandableListAdapter().getGroupCount() == 2);
		assertEquals("Total 2", ((TextView) main.findViewById(R.id.help_faq_search_result_count_message)).getText().toString());
		assertEquals("Q. How do I change my password?", ((TextView) faqs.getExpandableListAdapter().getGroupView(0, false, null, faqs)
				.findViewById(R.id.menu_help_faq_question)).getText().toString());

		faqs.performItemClick(null, 0, 0);
		ApiClientTest.await(() -> "11".equals(((TextView) faqs.getExpandableListAdapter().getGroupView(0, true, null, faqs)
				.findViewById(R.id.menu_help_faq_viewcount)).getText().toString()));
		assertEquals("Open Settings, then Password.", ((TextView) faqs.getExpandableListAdapter().getChildView(0, 0, true, null, faqs)
				.findViewById(R.id.menu_help_faq_sub_answer)).getText().toString());
	}

	@Test
	public void qnaTabListsTheUsersQuestions() throws Exception {
		MainActivity main = openMyQuestions();
		ListView questions = (ListView) main.findViewById(R.id.help_qna_list);

		assertEquals("Course video does not start (0)", ((TextView) questions.getAdapter().getView(0, null, questions).findViewById(R.id.menu_help_qna_title)).getText().toString());
		assertEquals("Cannot change my email (1)", ((TextView) questions.getAdapter().getView(1, null, questions).findViewById(R.id.menu_help_qna_title)).getText().toString());
	}
}
