/*
 * Reaches the library search through the dashboard's second tab, whose toolbar shows a search
 * action. It checks a term search and a blank search against the viewed contents. Each search
 * types into the keyword field, taps done and waits for the results list to become visible. title
 * binds a row through the adapter, so rows that are not laid out can still be read.
 */
package net.garvotro.mobile.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The library search, from the toolbar of my board's contents tab: by a term, and all without one. */
@RunWith(RobolectricTestRunner.class)
public class LibrarySearchActivityTest extends BackendTest {

	@Test
	public void searchFindsTheViewedContentsOfATermAndAllOfNone() throws Exception {
		MainActivity main = AppRun.main();
		main.findViewById(R.id.drawer_header_mydashboard).performClick();
		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
		ApiClientTest.await(() -> main.findViewById(R.id.mydashboard_contents_list) != null
				&& ((RecyclerView) main.findViewById(R.id.mydashboard_contents_list)).getAdapter() != null);
		// The toolbar belongs to the fragment in the main container, not to the activity, so its
		// menu is taken from that fragment's view.
		Menu toolbar = ((Toolbar) main.getSupportFragmentManager().findFragmentById(R.id.screens_main_container).getView().findViewById(R.id.toolbar)).getMenu();
		ApiClientTest.await(() -> toolbar.findItem(R.id.action_search) != null && toolbar.findItem(R.id.action_search).isVisible());
		assertTrue(toolbar.findItem(R.id.action_search).isVisible());
		// performIdentifierAction runs the item as a tap would, which records the search screen's
		// start.
		toolbar.performIdentifierAction(R.id.action_search, 0);
		LibrarySearchActivity screen = Robolectric.buildActivity(LibrarySearchActivity.class, AppRun.next(main, LibrarySearchActivity.class)).setup().get();
		RecyclerView results = (RecyclerView) screen.findViewById(R.id.library_search_listview);

		((EditText) screen.findViewById(R.id.library_search_edittext_keyword)).setText("handbook");
		screen.findViewById(R.id.library_search_button_done).performClick();
		// The results list stays hidden until a search answers, so visibility is the signal and
		// the count is read after it.
		ApiClientTest.await(() -> results.getVisibility() == View.VISIBLE);
		assertEquals(1, results.getAdapter().getItemCount());
		assertEquals("Product handbook", title(results, 0));

		((EditText) screen.findViewById(R.id.library_search_edittext_keyword)).setText("");
		screen.findViewById(R.id.library_search_button_done).performClick();
		// After the first search the list is already visible, so the wait also needs the count to
		// reach 2. Visibility alone would end it on the old result.
		ApiClientTest.await(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 2);
		assertEquals(2, results.getAdapter().getItemCount());
		assertEquals("Welcome video", title(results, 0));
	}

	/** The title a result's row shows, bound as the list binds it. */
	private static String title(RecyclerView list, int position) {
		// Creates and binds a fresh holder of the row's view type. The title can then be read
		// without the RecyclerView having laid out that position.
		RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
		list.getAdapter().bindViewHolder(row, position);
		return ((TextView) row.itemView.findViewById(R.id.mydashboard_todo_item_text_title)).getText().toString();
	}
}
