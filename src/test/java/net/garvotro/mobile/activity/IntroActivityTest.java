/*
 * Runs IntroActivity against the backend for each login path, using AppRun.login or typeAndLogin.
 * It reads the results from Robolectric's shadows, the SessionManager singleton and the backend's
 * recorded tables. Two tests point server.url at a closed local port and set it back in finally,
 * because the property is process-wide and later tests need the working backend. The push-token
 * test clears static state through reflection to act as a new process. The authenticator test
 * feeds the Intent from AuthenticatorService.addAccount back into the login screen and waits for
 * the response stub to be called.
 */
package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.scic3.ciw.sess.R;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.auth.AuthenticatorService;
import net.garvotro.mobile.gcm.RegistrationIntentService;
import net.garvotro.mobile.login.RegisterPersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen against the backend stand-in: a good login opens the main screen and tells the
 * server's alarm message, a wrong password or an empty field stays with a notice, as does a login
 * with no server answering (the app's network error text), a second user
 * replaces the first, login sends the stored push token and fetches a new one, and the account
 * authenticator's request is answered through this screen. The register button starts sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest extends BackendTest {

	/** Builds the login screen from intent, types id and password and taps login. */
	private static IntroActivity typeAndLogin(Intent intent, String id, String password) {
		// Unlike AppRun.login, this grants no permissions and does not wait, so callers read the
		// outcome themselves.
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
		((EditText) intro.findViewById(R.id.screens_intro_id)).setText(id);
		((EditText) intro.findViewById(R.id.screens_intro_password)).setText(password);
		intro.findViewById(R.id.screens_intro_login).performClick();
		return intro;
	}

	@Test
	public void goodLoginOpensMainAndTellsTheAlarmMessage() throws Exception {
		Intent next = AppRun.login("learner1", "learner1!");

		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
		assertEquals(1001, SessionManager.getInstance(RuntimeEnvironment.getApplication()).getUserNid());
	}

	@Test
	public void wrongPasswordOrEmptyFieldStaysWithANotice() throws Exception {
		IntroActivity empty = typeAndLogin(new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class), "learner1", "");
		// The notice is the screens_intro_password string resource, not a text sent by the server.
		assertEquals(empty.getString(R.string.screens_intro_password), AppRun.dialogMessage(empty));

		IntroActivity wrong = typeAndLogin(new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class), "learner1", "wrong");
		assertEquals("The ID or password is incorrect.", AppRun.dialogMessage(wrong));
		// No started activity means the screen stayed on the login.
		assertNull(shadowOf(wrong).getNextStartedActivity());
	}

	@Test
	public void loginWithNoServerAnsweringTellsTheNetworkError() throws Exception {
		String serverUrl = System.getProperty("server.url");
		// Port 0 makes the system pick a free port. Closing the socket leaves that port with
		// nothing listening, so the connection is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("server.url", "http://127.0.0.1:" + closed.getLocalPort());
		try {
			IntroActivity intro = typeAndLogin(new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class), "learner1", "learner1!");
			assertEquals(intro.getString(R.string.network_error_message_1), AppRun.dialogMessage(intro));
		} finally {
			// Restored in finally, so a failing assert does not leave the rest of the class
			// pointed at the closed port.
			System.setProperty("server.url", serverUrl);
		}
	}

	@Test
	public void secondUserReplacesTheFirst() throws Exception {
		AppRun.login("learner1", "learner1!");
		AppRun.login("learner2", "learner2!");

		SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
		assertEquals("learner2", session.getId());
		assertEquals(1002, session.getUserNid());
	}

	@Test
	public void loginSendsTheStoredPushTokenAndFetchesANewOne() throws Exception {
		// a new run of the app: no session manager or token in memory yet, the token that
		// RegistrationIntentService fetched in the last run kept in the preferences
		Field instance = SessionManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clearing the private static instance makes the next getInstance create a new
		// SessionManager. Clearing cachedToken drops the token held in memory, so only the
		// preference is left to supply pushId.
		instance.set(null, null);
		ApiClient.cachedToken = null;
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "pref_push_id", "token-of-last-run");

		AppRun.login("learner1", "learner1!");

		// The first user record's pushId matching the old token shows that the token came from the
		// preferences.
		assertEquals("token-of-last-run", ApiClientTest.backend.table("users").get(0).get("pushId"));
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(RegistrationIntentService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void authenticatorAddsTheAccountThroughTheLoginScreen() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
		// A one-element array lets the anonymous Stub store the result it receives for the test to
		// read.
		final Bundle[] answer = new Bundle[1];
		IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
			@Override
			public void onResult(Bundle value) {
				answer[0] = value;
			}

			@Override
			public void onRequestContinued() {
			}

			@Override
			public void onError(int code, String message) {
			}
		};
		AuthenticatorService service = Robolectric.buildService(AuthenticatorService.class).create().get();
		String accountType = service.getString(R.string.ACCOUNT_TYPE);
		// asInterface wraps the binder from onBind. In the same process it returns the service's
		// own authenticator, so addAccount runs directly.
		IAccountAuthenticator.Stub.asInterface(service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
				.addAccount(response, accountType, null, null, new Bundle());
		// addAccount answers with KEY_INTENT, the login screen to show. answer is cleared so that
		// the wait below ends only on the next result, which comes after the login.
		Intent loginScreen = answer[0].getParcelable(AccountManager.KEY_INTENT);
		answer[0] = null;

		typeAndLogin(loginScreen, "learner1", "learner1!");
		ApiClientTest.await(() -> answer[0] != null);

		assertEquals("learner1", answer[0].getString(AccountManager.KEY_ACCOUNT_NAME));
		assertEquals(accountType, answer[0].getString(AccountManager.KEY_ACCOUNT_TYPE));
		assertTrue(SessionManager.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
	}

	@Test
	public void registerOpensPersonalInfo() {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		intro.findViewById(R.id.screens_intro_register).performClick();

		assertEquals(RegisterPersonalInfoActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
	}
}
