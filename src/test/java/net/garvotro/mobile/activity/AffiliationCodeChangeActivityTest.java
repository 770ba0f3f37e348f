/*
 * Walks AffiliationCodeChangeActivity through an empty search, a code search and a store pick. It
 * reads the dialogs through AppRun and uses ApiClientTest.await to wait on the list and on the
 * screen finishing.
 */
package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.login.RegisterEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Change affiliation from the profile (which puts no extras): a search without a code is told, the
 * code lists its stores, and a store picked and confirmed is sent and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AffiliationCodeChangeActivityTest extends BackendTest {

	@Test
	public void pickedStoreIsSent() throws Exception {
		AffiliationCodeChangeActivity change = Robolectric.buildActivity(AffiliationCodeChangeActivity.class).setup().get();
		RegisterEditText code = (RegisterEditText) change.findViewById(R.id.affiliationchange_editText_affiliation_code);

		// The check button lives inside the RegisterEditText, so it is found through code rather
		// than through the activity.
		code.findViewById(R.id.register_button_check).performClick();
		assertEquals(change.getString(R.string.department_enter_affiliation_code_noti), AppRun.dialogMessage(change));
		// The notice is confirmed so the dialog is gone before the search runs.
		AppRun.confirm(change);

		code.setText("ST100");
		code.findViewById(R.id.register_button_check).performClick();
		ListView stores = (ListView) change.findViewById(R.id.affiliationchange_listview_result);
		// Three rows means the filter header plus two stores.
		ApiClientTest.await(() -> stores.getAdapter().getCount() == 3);
		// row 0 is the list's header of filters
		stores.performItemClick(null, 2, 2);
		change.findViewById(R.id.affiliationchange_button_next).performClick();
		// This second confirm answers the dialog that the next button brings up, and only then
		// does the screen finish.
		AppRun.confirm(change);
		ApiClientTest.await(change::isFinishing);

		assertTrue(change.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
	}
}
