/*
 * Starts a BackendStandIn HTTP server once for the class, seeded from a JSON file, and points the
 * client at it through the server.url system property. Each test posts a request with ApiClient
 * and waits on the main looper for its callback. The static await helper is also used by the
 * session tests, which rely on answers arriving on the main looper.
 */
package net.garvotro.libedutto.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvotro.cmm.eco.usr.mvo.OnBoardingMvo;

import java.io.File;
import java.util.concurrent.Callable;

import net.garvotro.backend.BackendStandIn;
import net.garvotro.libedutto.request.ApiRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Calls through ApiClient to the backend stand-in: an answer is parsed into the caller's class,
 * and a refused login hands the server's code to the failure callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	public static BackendStandIn backend;

	@BeforeClass
	public static void startBackend() throws Exception {
		backend = new BackendStandIn(new File("stubs/net/garvotro/backend/seed.json"));
		// start(0) returns the address used as server.url, and that property must be set before
		// any ApiClient request is made.
		System.setProperty("server.url", backend.start(0));
	}

	@AfterClass
	public static void stopBackend() {
		backend.stop();
		// Clearing the property keeps later classes from sending to a server that is no longer
		// running.
		System.clearProperty("server.url");
	}

	/** Runs the main looper, where the client posts its answers, until done or 10 s pass. */
	public static void await(Callable<Boolean> done) throws Exception {
		// Checks done before each round, then idles the looper and sleeps 10 ms. At the 10 s
		// deadline it exits silently, leaving the caller's assertion to fail.
		for (long end = System.currentTimeMillis() + 10000; !done.call() && System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void onboardingAnswerIsParsed() throws Exception {
		// An Object[] holder is used because the callback cannot assign a captured local; await
		// polls it until it is non-null.
		final Object[] result = new Object[1];
		ApiRequest request = new ApiRequest();
		request.addParam("natCd", "KR");
		request.addParam("langCd", "ko_KR");
		request.addParam("tenantId", "A0001");
		// Passing OnBoardingMvo.class asks the client to parse the reply into that type, which the
		// cast below relies on.
		new ApiClient(RuntimeEnvironment.getApplication()).post("/cmm/eco/usr/LoginMob/selectOnBrdInfo.mob", request, OnBoardingMvo.class, new ApiClient.ResultCallback() {
			@Override
			public void onResult(Object objectMvo, String apiCallKey) {
				result[0] = objectMvo;
			}
		});
		await(() -> result[0] != null);

		OnBoardingMvo onBoard = (OnBoardingMvo) result[0];
		assertEquals("KR", onBoard.getNatCd());
		assertEquals("N", onBoard.getOnbrdUseYn());
		assertEquals(Integer.valueOf(1), onBoard.getVerSeq());
	}

	@Test
	public void refusedLoginHandsOnTheServerCode() throws Exception {
		final String[] failure = new String[1];
		ApiRequest request = new ApiRequest();
		request.put("lgnId", "nobody");
		// This callback uses the onResult overload with errorMsg and errorCode, so the test
		// records the server's code rather than a parsed object.
		new ApiClient(RuntimeEnvironment.getApplication()).post("/cmm/eco/usr/LoginMob/selectExternalMobileLogin.mob", request, Object.class, new ApiClient.ResultCallback() {
			@Override
			public void onResult(String errorMsg, String errorCode) {
				failure[0] = errorCode;
			}
		});
		await(() -> failure[0] != null);

		// The refusal's code arrives unchanged as the errorCode argument.
		assertEquals("ECMML10", failure[0]);
	}
}
