/*
 * Reaches AgreeMentActivity through the settings in MainActivity and builds it from the Intent the
 * agreement button started. It then checks the action bar title and sends the home item the way
 * the up arrow would.
 */
package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;

import com.scic3.ciw.sess.R;

import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The terms of use, opened from the settings reached by the drawer's footer: shown under their title, closed by the up arrow. */
@RunWith(RobolectricTestRunner.class)
public class AgreeMentActivityTest extends BackendTest {

	@Test
	public void termsOpenFromTheSettings() throws Exception {
		MainActivity main = AppRun.main();
		main.findViewById(R.id.drawer_footer_settings).performClick();
		// The settings are put in place by posted work, so the looper is idled before their button
		// is looked up.
		shadowOf(Looper.getMainLooper()).idle();

		main.findViewById(R.id.setting_btn_agreement).performClick();
		AgreeMentActivity terms = Robolectric.buildActivity(AgreeMentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("Terms of use", terms.getSupportActionBar().getTitle().toString());

		// A RoboMenuItem with android.R.id.home is the item the action bar's up arrow sends, so
		// onOptionsItemSelected takes the same path it would for a real tap.
		MenuItem up = new RoboMenuItem(android.R.id.home);
		terms.onOptionsItemSelected(up);
		assertTrue(terms.isFinishing());
	}
}
