/*
 * Builds SplashActivity directly, as the launcher would, after granting the storage and
 * phone-state permissions. In the first test the onboarding answer for the default locale leads
 * straight to IntroActivity. In the second, the test first writes an onboarding setting with two
 * uploaded pages to the backend over plain HTTP through upload and send. It then runs the
 * Korean-locale splash through OnBoardActivity and hands that screen's result back so the splash
 * can continue. upload and send talk to the server at the server.url system property, outside the
 * app's own client.
 */
package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Base64;

import com.google.gson.JsonParser;
import com.scic3.ciw.sess.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.onboard.activity.OnBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app from its launcher activity against the backend stand-in: with onboarding off for
 * the country, the splash screen asks the server, moves on to the login screen and closes; with
 * it on, the onboarding pages come first and the splash screen goes on once they are through.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends BackendTest {

	@Test
	public void onboardingOffOpensTheLoginScreen() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		// the onboarding answer comes back on the main looper
		ApiClientTest.await(() -> shadow.peekNextStartedActivity() != null);

		Intent next = shadow.getNextStartedActivity();
		// The splash both starts the next screen and finishes itself, so the start and isFinishing
		// are both checked.
		assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	@Config(qualifiers = "ko-rKR")
	public void onboardingOnShowsItsPagesThenTheSplashOpensTheLoginScreen() throws Exception {
		// the back office turns onboarding on for Korea with two page images
		byte[] page = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", Base64.DEFAULT);
		// Each call to upload stores the page again, so the two list entries carry two distinct
		// file ids. The setting names onboarding 1 and switches it on with Y.
		send("/cmm/eco/usr/LoginMob/updateOnBrdInfo.mob", "application/json", ("{\"onbrdNid\": 1, \"onbrdUseYn\": \"Y\", \"onBrdImgList\": [{\"fileUuid\": \""
				+ upload(page) + "\"}, {\"fileUuid\": \"" + upload(page) + "\"}]}").getBytes(StandardCharsets.UTF_8));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
		// Robolectric gives each test a fresh application, so the permissions are granted again
		// here.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		ApiClientTest.await(() -> shadow.peekNextStartedActivity() != null);

		Intent pages = shadow.getNextStartedActivity();
		assertEquals(OnBoardActivity.class.getName(), pages.getComponent().getClassName());
		OnBoardActivity onBoard = Robolectric.buildActivity(OnBoardActivity.class, pages).setup().get();
		ViewPager pager = (ViewPager) onBoard.findViewById(R.id.screens_onboard_pager);
		// The pager has one page for each image listed in the setting, so the two uploads give a
		// count of 2.
		assertEquals(2, pager.getAdapter().getCount());
		onBoard.findViewById(R.id.screens_onboard_next).performClick();
		// The next button moves the pager on while pages remain, and on the last page it finishes
		// the onboarding screen instead.
		assertEquals(1, pager.getCurrentItem());
		onBoard.findViewById(R.id.screens_onboard_next).performClick();
		assertTrue(onBoard.isFinishing());
		// Activities built separately do not pass results to each other, so the onboarding result
		// is handed to the splash by hand. The splash starts IntroActivity only after that result
		// arrives.
		shadow.receiveResult(pages, shadowOf(onBoard).getResultCode(), null);
		ApiClientTest.await(() -> shadow.peekNextStartedActivity() != null);
		assertEquals(IntroActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// Onboarding ends with RESULT_OK once all pages have been passed.
		assertEquals(Activity.RESULT_OK, shadowOf(onBoard).getResultCode());
	}

	/** Uploads a file to the backend stand-in as the back office would and returns its id. */
	private static String upload(byte[] file) throws Exception {
		// The multipart body is built by hand. The content type's boundary is ----page, each part
		// line adds two leading dashes to give ------page, and the closing line adds two trailing
		// dashes as well.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write("------page\r\nContent-Disposition: form-data; name=\"file\"; filename=\"page.png\"\r\n\r\n".getBytes(StandardCharsets.UTF_8));
		body.write(file);
		body.write("\r\n------page--\r\n".getBytes(StandardCharsets.UTF_8));
		String answer = send("/cmm/eco/fil/File/saveFile.do", "multipart/form-data; boundary=----page", body.toByteArray());
		// The server answers with JSON whose data array holds the saved file; the first entry's
		// fileUuid is the id returned.
		return JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("fileUuid").getAsString();
	}

	private static String send(String path, String type, byte[] body) throws Exception {
		// If server.url is not set, the concatenation gives "null" followed by the path, and new
		// URL throws MalformedURLException because there is no protocol.
		HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("server.url") + path).openConnection();
		// Enabling output makes HttpURLConnection send the body with POST instead of GET.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", type);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body);
		}
		// getInputStream throws IOException on an error status, so a refused upload or setting
		// fails the test at this point.
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			// Reads one byte at a time until read returns -1 at the end of the stream.
			for (int n; (n = in.read()) >= 0; ) answer.write(n);
			return answer.toString("UTF-8");
		}
	}
}
