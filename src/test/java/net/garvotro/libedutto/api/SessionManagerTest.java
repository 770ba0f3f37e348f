package net.garvotro.libedutto.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.garvotro.libedutto.api.SessionManager.LoginCallback;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Login through the auth server and the app's login path on the backend stand-in: the right
 * password saves the account, a wrong one reaches onError with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest extends BackendTest {

	private static String[] login(String password) throws Exception {
		final String[] outcome = new String[2];
		SessionManager.getInstance(RuntimeEnvironment.getApplication()).loginWithToken("learner1", password, "en_US", null, new LoginCallback() {
			@Override
			public void onAlarm(String message, int alarm, String extra) {
				outcome[1] = message;
				outcome[0] = "alarm " + alarm;
			}

			@Override
			public void onError(int errorCode, String message) {
				outcome[1] = message;
				outcome[0] = "error " + errorCode;
			}
		});
		ApiClientTest.await(() -> outcome[0] != null);
		return outcome;
	}

	@Test
	public void rightPasswordSavesTheAccount() throws Exception {
		String[] outcome = login("learner1!");

		assertEquals("alarm 1", outcome[0]);
		SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
		assertTrue(session.isLoggedIn());
		assertEquals(1001, session.getUserNid());
		assertTrue(session.getSession().startsWith("JSESSIONID="));
	}

	@Test
	public void wrongPasswordReachesOnError() throws Exception {
		String[] outcome = login("wrong");

		assertEquals("error 2", outcome[0]);
		assertEquals("The ID or password is incorrect.", outcome[1]);
	}
}
