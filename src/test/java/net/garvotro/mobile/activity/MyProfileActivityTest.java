package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.mobile.AppRun;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log out from the profile: confirmed, the server is told, the account goes and the app starts over. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		ApiClientTest.startBackend();
	}

	@AfterClass
	public static void stopBackend() {
		ApiClientTest.stopBackend();
	}

	@Test
	public void logoutStartsOverAtTheSplashScreen() throws Exception {
		AppRun.login("learner1", "learner1!");
		MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();

		profile.findViewById(R.id.profile_info_logout).performClick();
		AppRun.confirm(profile);
		ApiClientTest.await(() -> shadowOf(profile).peekNextStartedActivity() != null);

		Intent next = shadowOf(profile).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(SessionManager.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
	}
}
