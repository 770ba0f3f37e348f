/*
 * Handles incoming FCM data messages. When SessionManager reports a logged-in user, it copies the
 * payload into an AlrmMvo, posts a notification, sets the badge count and raises the new-message
 * preference flag. Otherwise the message is dropped with only a log line.
 */
package net.garvotro.mobile.gcm;

import com.garvotro.cmm.tnm.arm.mvo.AlrmMvo;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.NotificationHelper;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String logTag = MyFcmListenerService.class.getSimpleName();

    /**
     * Called when message is received.
     *
     * @param message Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();
        // Every key read below except newCnt must be present; a missing one makes toString throw,
        // and non-numeric alrmNid or newCnt makes parseInt throw.
        Map<String, String> catData = message.getData();

        final SessionManager session = SessionManager.getInstance(getApplicationContext());

        AppLog.logDebug(logTag, "From: " + from);
        AppLog.logDebug(logTag, "data: " + catData.toString());
        // Stays 0 when the payload has no newCnt, so the badge is then set to 0.
        int newMsgCnt = 0 ;

        if(session.isLoggedIn()) {

            AlrmMvo mvo = new AlrmMvo();

            mvo.setAlrmNid(Integer.parseInt(catData.get("alrmNid").toString()));
            mvo.setAlrmNm(catData.get("alrmNm").toString());
            mvo.setJobSeCd(catData.get("jobSeCd").toString());
            mvo.setJobSeId(catData.get("jobSeId").toString());
            mvo.setPushSendCont(catData.get("pushSendCont").toString());
            mvo.setLinkYn(catData.get("linkYn").toString());
            mvo.setPushTypCd(catData.get("pushTypCd").toString());
            mvo.setMoblFileUuid(catData.get("moblFileUuid").toString());
            mvo.setLinkUrl(catData.get("linkUrl").toString());

            if(catData.get("newCnt") != null )
            {
                mvo.setUnreadCnt(Integer.parseInt(catData.get("newCnt").toString()));
                newMsgCnt = mvo.getUnreadCnt();
            }

            // The push content field becomes the notification text, with the full record passed
            // along.
            NotificationHelper.sendNotification(getApplicationContext(), mvo.getPushSendCont(), mvo);
            NotificationHelper.updateBadgeCount(getApplicationContext(), newMsgCnt);
            // Raised on each accepted message so other screens can tell that new push messages
            // exist.
            PrefsUtil.putBoolean(getApplicationContext(), "pref_new_push_message", true);

        } else {
            AppLog.logDebug(logTag, "");
        }
    }
}
