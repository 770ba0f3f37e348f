/*
 * Opens a category's contents, goes through its breadcrumb into CategoryExpandActivity, picks the
 * first sub-category and hands the picker's result back to the main screen by hand. The contents
 * grid is then expected to narrow from five items to the one content of that sub-category.
 */
package net.garvotro.mobile.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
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

/** The sub-category picker, opened from a category's breadcrumb: the picked sub-category's contents come back to the list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryExpandActivityTest extends BackendTest {

	@Test
	public void pickedSubCategoryComesBackToTheCategoryList() throws Exception {
		MainActivity main = AppRun.main();
		AppRun.openSubMenu(main, "contents", 0);
		GridView contents = (GridView) main.findViewById(R.id.contents_Grid);
		// Five contents for the whole category are the baseline that the picked sub-category must
		// narrow.
		ApiClientTest.await(() -> contents.getAdapter().getCount() == 5);

		main.findViewById(R.id.contents_depth_layout).performClick();
		Intent expand = shadowOf(main).getNextStartedActivity();
		CategoryExpandActivity picker = Robolectric.buildActivity(CategoryExpandActivity.class, expand).setup().get();
		LinearLayout tree = (LinearLayout) picker.findViewById(R.id.categoryexpand_listlayout);
		// One top-level row is expected, and its sub-categories sit in a nested layout inside it
		// rather than as rows of their own.
		ApiClientTest.await(() -> tree.getChildCount() == 1);
		LinearLayout subCategories = (LinearLayout) tree.getChildAt(0).findViewById(R.id.item_layout_sublist);
		assertEquals("Phones", ((TextView) subCategories.getChildAt(0).findViewById(R.id.item_categoryexpand_nametext)).getText().toString());
		subCategories.getChildAt(0).performClick();
		// Robolectric does not return results on its own, so the picker's code and data are
		// delivered to the main screen against the same intent it started.
		shadowOf(main).receiveResult(expand, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// Both the row count and the first title are checked, so the wait ends only after the grid
		// has been redrawn for the picked sub-category.
		ApiClientTest.await(() -> contents.getChildCount() == 1
				&& "Setting up a phone".equals(((TextView) contents.getChildAt(0).findViewById(R.id.contents_content_title)).getText().toString()));
	}
}
