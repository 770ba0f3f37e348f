/*
 * Tests SessionManager logins against the backend that BackendTest provides. It covers
 * loginWithToken with a right and a wrong password, and a password login for a second user after
 * clearLoginInfo. Each login reports through LoginCallback into a string array that
 * ApiClientTest.await polls. The singleton is cleared by reflection after every test, so each
 * test's getInstance builds a fresh manager.
 */
package net.garvotro.libedutto.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import net.garvotro.libedutto.api.SessionManager.LoginCallback;
import net.garvotro.mobile.BackendTest;

import org.junit.After;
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

	/**
	 * Returns the kind with its code, then the message. outcome[0] is assigned last in each
	 * callback, so once await sees it non-null, outcome[1] is already set.
	 */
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

	/** A password login leaves its SSO flag on the process's session manager: the next test starts as a new run of the app. */
	@After
	public void forgetTheSessionManager() throws Exception {
		Field instance = SessionManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// For a static field, set ignores its first argument; null as the value clears the
		// singleton.
		instance.set(null, null);
	}

	@Test
	public void rightPasswordSavesTheAccount() throws Exception {
		String[] outcome = login("learner1!");

		// "alarm 1" is the success branch here.
		assertEquals("alarm 1", outcome[0]);
		SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
		assertTrue(session.isLoggedIn());
		// The user id and the JSESSIONID cookie show that the login reply was stored on the
		// singleton, not only reported to the callback.
		assertEquals(1001, session.getUserNid());
		assertTrue(session.getSession().startsWith("JSESSIONID="));
	}

	@Test
	public void wrongPasswordReachesOnError() throws Exception {
		String[] outcome = login("wrong");

		assertEquals("error 2", outcome[0]);
		// The server's message reaches onError unchanged as the second element.
		assertEquals("The ID or password is incorrect.", outcome[1]);
	}

	@Test
	public void passwordLoginAfterALogoutDoesNotKeepThePreviousUsersToken() throws Exception {
		login("learner1!");
		SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
		// learner1's token is kept so the test can show the next login replaces it.
		String previous = session.getIdToken();
		session.clearLoginInfo();

		// The code another app got for learner2 from the auth server; the login's reply carries no id token.
		final String[] code = new String[1];
		// ApiClient.login is called directly, outside the session manager. The first argument of
		// onTokenReceived is the issued code, which loginWithPassword then takes in place of a
		// password.
		new ApiClient(RuntimeEnvironment.getApplication()).login("learner2", "learner2!", null, new SessionManager.AuthCallback() {
			@Override
			public void onTokenReceived(String issued, String idToken) {
				code[0] = issued;
			}

			@Override
			public void onFailure(String msgCd, String msg) {
			}

			@Override
			public void onAuthError(String msgCd) {
			}
		});
		ApiClientTest.await(() -> code[0] != null);
		final String[] outcome = new String[1];
		session.loginWithPassword("learner2", code[0], new LoginCallback() {
			@Override
			public void onAlarm(String message, int alarm, String extra) {
				outcome[0] = "alarm " + alarm;
			}

			@Override
			public void onError(int errorCode, String message) {
				outcome[0] = "error " + errorCode;
			}
		});
		ApiClientTest.await(() -> outcome[0] != null);

		assertEquals("alarm 1", outcome[0]);
		// User id 1002 shows the session now belongs to learner2, and its token no longer equals
		// learner1's.
		assertEquals(1002, session.getUserNid());
		assertNotEquals(previous, session.getIdToken());
	}
}
