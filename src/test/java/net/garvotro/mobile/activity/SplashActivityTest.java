package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import java.io.File;

import net.garvotro.backend.BackendStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app from its launcher activity against the backend stand-in: with onboarding off for
 * the country, the splash screen asks the server, moves on to the login screen and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	static BackendStandIn backend;

	@BeforeClass
	public static void startBackend() throws Exception {
		backend = new BackendStandIn(new File("stubs/net/garvotro/backend/seed.json"));
		System.setProperty("server.url", backend.start(0));
	}

	@AfterClass
	public static void stopBackend() {
		backend.stop();
		System.clearProperty("server.url");
	}

	@Test
	public void onboardingOffOpensTheLoginScreen() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		// the onboarding answer comes back on the main looper
		for (long end = System.currentTimeMillis() + 10000; shadow.peekNextStartedActivity() == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
		}

		Intent next = shadow.getNextStartedActivity();
		assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
