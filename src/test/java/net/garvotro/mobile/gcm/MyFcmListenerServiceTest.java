/*
 * Feeds a data push into MyFcmListenerService and follows it to the persona training screen on two
 * paths. In the background test the learner logs in through SessionManager without any screen. The
 * notification's saved intent then starts the main screen, and target skips starts of MainActivity
 * to find the training. In the foreground test the main screen is already up, and the push is
 * recorded as a start carrying pushType "foreground". Feeding that intent back shows the popup,
 * and the training starts only after its confirm button is tapped.
 */
package net.garvotro.mobile.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.scic3.ciw.sess.R;

import java.util.HashMap;
import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.persona.activity.PersonaTrainingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A push message for a persona training reaches its screen: in the background through the
 * notification, which opens the main screen and then the training; in the foreground through the
 * alarm popup, and only once the user confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFcmListenerServiceTest extends BackendTest {

	private static void push(int alrmNid) {
		Map<String, String> data = new HashMap<>();
		// The message carries only data fields. jobSeId 7 is the training id both tests expect
		// back as trnNid.
		data.put("alrmNid", String.valueOf(alrmNid));
		data.put("alrmNm", "New training");
		data.put("jobSeCd", "JOB009");
		data.put("jobSeId", "7");
		data.put("pushSendCont", "A new persona training is open.");
		data.put("linkYn", "Y");
		data.put("pushTypCd", "TXT01");
		data.put("moblFileUuid", "");
		data.put("linkUrl", "");
		// The service is built through Robolectric so it has an application context, and
		// onMessageReceived is called directly in place of a real delivery.
		Robolectric.buildService(MyFcmListenerService.class).create().get().onMessageReceived(new RemoteMessage("academy", data));
	}

	/** The screen the activity started last that is not the main screen, or null. */
	private static Intent target(Activity activity) {
		// Takes recorded starts in the order Robolectric hands them out and returns the first
		// whose component is not MainActivity. Starts of MainActivity before it are used up, while
		// later starts stay queued.
		for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
			if (!MainActivity.class.getName().equals(next.getComponent().getClassName())) return next;
		}
		return null;
	}

	@Test
	public void backgroundMessageOpensItsTargetFromTheNotification() throws Exception {
		// A one-element array lets the anonymous callback set a value that the test thread polls.
		final String[] outcome = new String[1];
		// The callback reports success through onAlarm and failure through onError. Either one
		// fills outcome and ends the wait below.
		SessionManager.getInstance(RuntimeEnvironment.getApplication()).loginWithToken("learner1", "learner1!", "en_US", null, new SessionManager.LoginCallback() {
			@Override
			public void onAlarm(String message, int alarm, String extra) {
				outcome[0] = "logged in";
			}

			@Override
			public void onError(int errorCode, String message) {
				outcome[0] = message;
			}
		});
		ApiClientTest.await(() -> outcome[0] != null);

		push(9002);
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Index 0 is the notification this push posted, the only one posted in this test.
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		// contentIntent is a PendingIntent, and its shadow exposes the wrapped intent that a tap
		// on the notification would start.
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();

		Intent training = target(main);
		assertEquals(PersonaTrainingDetailActivity.class.getName(), training.getComponent().getClassName());
		assertEquals(7, training.getIntExtra("trnNid", 0));
	}

	@Test
	public void foregroundMessageWaitsForThePopup() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, AppRun.login("learner1", "learner1!")).setup();
		MainActivity main = controller.get();

		push(9001);
		Intent delivered = shadowOf(main).getNextStartedActivity();
		assertEquals("foreground", delivered.getStringExtra("pushType"));
		// newIntent hands the delivered intent to the running main screen, and that delivery is
		// what shows the popup.
		controller.newIntent(delivered);
		Dialog popup = null;
		// The popup is told from other dialogs by its tvConfirm view. The last showing dialog that
		// has one is kept.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown.isShowing() && shown.findViewById(R.id.tvConfirm) != null) popup = shown;
		}
		assertTrue(popup.isShowing());
		// Before confirmation nothing but MainActivity has been started, which is what the
		// foreground path promises.
		assertNull(target(main));

		popup.findViewById(R.id.tvConfirm).performClick();
		// The start after confirming is asynchronous. peek waits without removing it, leaving it
		// for target below.
		ApiClientTest.await(() -> shadowOf(main).peekNextStartedActivity() != null);

		Intent training = target(main);
		assertEquals(PersonaTrainingDetailActivity.class.getName(), training.getComponent().getClassName());
		assertEquals(7, training.getIntExtra("trnNid", 0));
	}
}
