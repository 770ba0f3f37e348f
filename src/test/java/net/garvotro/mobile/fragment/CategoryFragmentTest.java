/*
 * Reaches the category grid through the drawer's contents submenu and checks that the expected
 * fragment is current. It waits for two category cells, taps the first cell's inner layout and
 * runs the main looper so the fragment switch happens. Then it expects the contents fragment, with
 * five items loaded and the first titled "Welcome video".
 */
package net.garvotro.mobile.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.category.CategoryContentsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The category grid, opened from the drawer's "All categories": a tapped category opens its contents. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest extends BackendTest {

	@Test
	public void tappedCategoryOpensItsContents() throws Exception {
		MainActivity main = AppRun.main();
		AppRun.openSubMenu(main, "contents", 2);
		// The fragment name shows which screen the submenu entry opened, before the grid is looked
		// up.
		assertEquals(CategoryFragment.class.getCanonicalName(), main.getCurrentFragmentName());
		GridView categories = (GridView) main.findViewById(R.id.categoryGrid);
		ApiClientTest.await(() -> categories.getChildCount() == 2);

		// The click goes to the cell's own layout rather than through the grid's item click, so
		// the layout's listener makes the switch.
		categories.getChildAt(0).findViewById(R.id.category_first_Layout).performClick();
		// Runs the fragment replacement the click posted, so the current fragment name has changed
		// before it is asserted.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(CategoryContentsFragment.class.getCanonicalName(), main.getCurrentFragmentName());
		GridView contents = (GridView) main.findViewById(R.id.contents_Grid);
		// Waiting for both a count of 5 and at least one laid-out child ensures getChildAt(0)
		// below is not null.
		ApiClientTest.await(() -> contents.getAdapter().getCount() == 5 && contents.getChildCount() > 0);
		assertEquals("Welcome video", ((TextView) contents.getChildAt(0).findViewById(R.id.contents_content_title)).getText().toString());
	}
}
