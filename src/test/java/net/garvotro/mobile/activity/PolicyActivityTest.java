/*
 * Builds PolicyActivity with no extras and waits for the server's two policies to be inflated into
 * its linear layout. It then taps the second policy and builds the started
 * PolicyAndPrivacyActivity from the captured intent. The detail screen loads its text in a
 * separate call, so the test waits a second time before checking the title and body.
 */
package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The policies from the settings: the server's list, and a tapped policy's text under its name. */
@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest extends BackendTest {

	@Test
	public void tappedPolicyShowsItsText() throws Exception {
		PolicyActivity policies = Robolectric.buildActivity(PolicyActivity.class).setup().get();
		LinearLayout list = (LinearLayout) policies.findViewById(R.id.policy_layout);
		// Rows are added only after the list call returns; two is the seeded number of policies.
		ApiClientTest.await(() -> list.getChildCount() == 2);
		assertEquals("Terms of use", ((TextView) list.getChildAt(0).findViewById(R.id.policy_textview_policy)).getText().toString());

		list.getChildAt(1).performClick();
		// The captured intent keeps every extra the tap put, so the detail screen asks for the
		// same policy the row showed.
		PolicyAndPrivacyActivity policy = Robolectric.buildActivity(PolicyAndPrivacyActivity.class, shadowOf(policies).getNextStartedActivity()).setup().get();
		TextView text = (TextView) policy.findViewById(R.id.policy_text);
		ApiClientTest.await(() -> text.length() > 0);

		// The tapped policy's name becomes the screen title, while its body goes into policy_text.
		assertEquals("Privacy policy", policy.getTitle().toString());
		assertEquals("We keep your name and e-mail to run your courses.", text.getText().toString());
	}
}
