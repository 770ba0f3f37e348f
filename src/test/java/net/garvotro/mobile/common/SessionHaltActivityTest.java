/*
 * Logs in as an account the backend marks halted and follows the Intent the login produces into
 * SessionHaltActivity. The screen is then paused and resumed through its ActivityController. The
 * test waits for that resume to start MainActivity and finish the halt screen.
 */
package net.garvotro.mobile.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.android.controller.ActivityController;

/**
 * A login the server answers with a halted session opens the session-halt screen with the
 * server's message; coming back to it checks the session and goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionHaltActivityTest extends BackendTest {

	@Test
	public void haltedLoginShowsTheMessageAndComesBackToMain() throws Exception {
		Intent next = AppRun.login("halted1", "halted1!");
		// The next screen is checked by class name before it is built, so a wrong route fails here
		// rather than later.
		assertEquals(SessionHaltActivity.class.getName(), next.getComponent().getClassName());

		// The controller is kept, not just the activity, because pause and resume are driven
		// through it below.
		ActivityController<SessionHaltActivity> controller = Robolectric.buildActivity(SessionHaltActivity.class, next).setup();
		SessionHaltActivity halt = controller.get();
		assertEquals("Your session was halted by the administrator.", ((TextView) halt.findViewById(R.id.common_empty_view_text)).getText().toString());

		// the user leaves the app and comes back to the screen
		controller.pause().resume();
		// MainActivity is started only after the session check answers, so the test polls with
		// peek, which leaves the Intent for the assertion below.
		ApiClientTest.await(() -> shadowOf(halt).peekNextStartedActivity() != null);

		assertEquals(MainActivity.class.getName(), shadowOf(halt).getNextStartedActivity().getComponent().getClassName());
		assertTrue(halt.isFinishing());
	}
}
