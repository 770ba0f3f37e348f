/*
 * Opens the to-do search from my board and runs two searches through the same screen, checking the
 * result list's row count after each: one row for a term, all rows for an empty term.
 */
package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The to-do search, opened from my board's to-do tab: a term finds its activity, an empty term finds them all. */
@RunWith(RobolectricTestRunner.class)
public class TodoSearchActivityTest extends BackendTest {

	@Test
	public void termAndEmptyTermSearchTheToDoHistory() throws Exception {
		MainActivity main = AppRun.main();
		main.findViewById(R.id.drawer_header_mydashboard).performClick();
		// The board appears through a posted change, and idling the main looper lets it show
		// before its search button is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.mydashboard_todo_btn_search).performClick();
		TodoSearchActivity search = Robolectric.buildActivity(TodoSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		EditText keyword = (EditText) search.findViewById(R.id.todo_search_edittext_keyword);
		ListView results = (ListView) search.findViewById(R.id.todo_search_listview);

		keyword.setText("demo");
		search.findViewById(R.id.todo_search_button_done).performClick();
		// The wait is on the exact row count, so a list that is still empty or still loading does
		// not pass.
		ApiClientTest.await(() -> results.getChildCount() == 1);
		assertEquals("Demo a product on video", ((TextView) results.getChildAt(0).findViewById(R.id.mydashboard_todo_item_text_title)).getText().toString());

		keyword.setText("");
		search.findViewById(R.id.todo_search_button_done).performClick();
		// The empty term is sent rather than skipped, and the same list goes from one row to two.
		ApiClientTest.await(() -> results.getChildCount() == 2);
	}
}
