/*
 * Lists the user's questions through HelpFragmentTest.openMyQuestions, taps the second one, and
 * checks the started intent carries qnaNid 101. The detail screen is built from that intent by
 * AppRun.onScreenBeforeTheAnswer. After waiting for its reply adapter, the test reads the title,
 * the status, and the question and answer bodies from the adapter's first row.
 */
package net.garvotro.mobile.support.activity;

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
import net.garvotro.mobile.support.help.HelpFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A question of the user's, tapped in help's Q&A tab, against the backend stand-in: the question and its answer. */
@RunWith(RobolectricTestRunner.class)
public class HelpQnaDetailActivityTest extends BackendTest {

	@Test
	public void answeredQuestionShowsItsAnswer() throws Exception {
		MainActivity main = HelpFragmentTest.openMyQuestions();
		ListView questions = (ListView) main.findViewById(R.id.help_qna_list);
		// ListView passes the null view straight to the item listener. Position 1 is the second
		// question, and its adapter id goes along as a real tap would send it.
		questions.performItemClick(null, 1, questions.getAdapter().getItemId(1));
		Intent next = shadowOf(main).getNextStartedActivity();
		// getLongExtra returns the default 0 if the extra is missing or was put as another type,
		// so 101 shows it was put as a long.
		assertEquals(101L, next.getLongExtra("qnaNid", 0));

		HelpQnaDetailActivity detail = AppRun.onScreenBeforeTheAnswer(HelpQnaDetailActivity.class, next);
		ListView replies = (ListView) detail.findViewById(R.id.help_qna_detail_list);
		ApiClientTest.await(() -> replies.getAdapter() != null);

		assertEquals("Cannot change my email", ((TextView) detail.findViewById(R.id.help_qna_detail_title)).getText().toString());
		assertEquals("Answered", ((TextView) detail.findViewById(R.id.help_qna_detail_status)).getText().toString());
		// Calling getView with a null convertView builds a fresh row from the adapter's data, so
		// the check does not depend on the list having laid out any rows.
		assertEquals("The save button stays grey.", ((TextView) replies.getAdapter().getView(0, null, replies).findViewById(R.id.help_qna_detail_body)).getText().toString());
		assertEquals("Fixed now, please try again.", ((TextView) replies.getAdapter().getView(0, null, replies).findViewById(R.id.help_qna_detail_ans_body)).getText().toString());
	}
}
