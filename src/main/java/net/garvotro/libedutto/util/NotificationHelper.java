/*
 * Turns an incoming alarm into either an in-app hand-off or a system notification, and also keeps
 * the launcher badge count and the server-side read state of alarms. sendNotification checks the
 * MyApplication foreground state. If the app is in front, it relaunches the current activity with
 * the alarm. Otherwise it briefly wakes the screen, builds a PendingIntent to SwipeImageActivity
 * or MainActivity, and posts a notification. For image alarms the post is deferred to
 * ImageNotificationTask, which downloads the picture off the main thread and then posts under the
 * same notification id. The static channel field is set by sendNotification on Android O and later
 * and read again by each posting path.
 */
package net.garvotro.libedutto.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.garvotro.cmm.tnm.arm.mvo.AlrmMvo;
import com.scic3.ciw.sess.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ApiClient.ResultCallback;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.viewer.swipe.SwipeImageActivity;
import net.garvotro.mobile.MyApplication;
import net.garvotro.mobile.activity.MainActivity;

/**
 * 상단 푸시 알림기능을 값과 이미지를 받아서 만든다.
 */
public class NotificationHelper {
    /**
     * WAKELOCK을 위한 str
     */
    private static final String TAG = NotificationHelper.class.getSimpleName();

    /**
     * WAKELOCK변수 선언
     */
    private static PowerManager.WakeLock wakeLock = null;


    /**
     * Recreated on every background call on Android O and later; the image task reads it only when
     * it posts, so it must be set before that task is started.
     */
    private static NotificationChannel channel=null;

    /**
     * Queries every activity on the device that answers MAIN with the LAUNCHER category and
     * returns the class name of the first one whose package matches this app, compared without
     * regard to case.
     */
    public static String getLauncherActivityName(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        final List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                return resolveInfo.activityInfo.name;
            }
        }

        // Null when this package has no launcher activity; the badge broadcast then carries a null
        // class name.
        return null;
    }

    /**
     * 뱃지 업데이트
     */
    public static void updateBadgeCount(Context context, int count) {
        if (context != null) {
            // Sends the count as a broadcast naming this package and its launcher activity, so a
            // launcher listening for this action can draw the badge; the count is saved under
            // unreadCount whether or not any receiver reacts.
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count_package_name", context.getApplicationInfo().packageName);
            intent.putExtra("badge_count_class_name", getLauncherActivityName(context.getApplicationContext()));
            intent.putExtra("badge_count", count);
            context.getApplicationContext().sendBroadcast(intent);
            PrefsUtil.putInt(context, "unreadCount", count);
        }
    }

    /**
     * onFOREGROUND를 이용한해서 화면에 알림을 던져준다
     */
    public static void sendNotification(Context context, String title, final AlrmMvo alarmMvo) {
        String aLog;

        AppLog.logDebug(TAG, "sendNotification");

        if (context != null) {
            // Only a MyApplication context is handled; any other non-null context makes the call
            // return without posting anything.
            if (context instanceof MyApplication) {
                final MyApplication myApplication = (MyApplication) context;
                if (myApplication.getState() == MyApplication.ForegroundState.FOREGROUND || myApplication.getState() == MyApplication.ForegroundState.RETURNED_TO_FOREGROUND) {
                    AppLog.logDebug(TAG, "isFOREGROUND true");
                    Activity activity = ((MyApplication) context).getCurrentActivity();
                    {

                        // Starts the current activity's own class again with SINGLE_TOP, so when
                        // that activity is on top the existing instance receives the alarm through
                        // onNewIntent instead of a new copy being stacked; no system notification
                        // is shown in this case.
                        Intent notificationIntent = new Intent(context, activity.getClass());
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        notificationIntent.putExtra("main_push_mvo", 	alarmMvo);
                        notificationIntent.putExtra("pushType", "foreground");
                        activity.startActivity(notificationIntent);
                    }
                } else {
                    AppLog.logDebug(TAG, "isFOREGROUND false");
                    // CLEAR_TOP makes a tap on the notification pop any activities above an
                    // existing instance of the target instead of stacking a second copy.
                    int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                    Intent alarmIntent = new Intent();//Pending Intent


                    // A blank title falls back to the alarm name; for image alarms the title is
                    // replaced by the alarm name again further down.
                    if (TextFormatter.isBlank(title)) {
                        title = alarmMvo.getAlrmNm();
                    }

                    // Waking the screen is best effort: a failure is only logged, and the
                    // notification is still built and posted.
                    try {
                        acquireWakeLock(context);
                    } catch (Exception e) {
                        AppLog.logErrorMessage(TAG, e.getMessage());
                    }

                    //옆으로 넘기는 Activity를 처리
                    if ("JOB00202".equals(alarmMvo.getJobSeCd())) {
                        // For the JOB00202 job code the tap opens SwipeImageActivity; any other
                        // code opens MainActivity.
                        alarmIntent.setClass(context, SwipeImageActivity.class);
                        alarmIntent.addFlags(flags);
                        alarmIntent.putExtra("main_push_mvo", 	alarmMvo);
                        alarmIntent.putExtra("pushType", "background");
                        // getJobSeId must hold at least two comma-separated integers, e.g. "12,34"
                        // gives extra_cntsNid 12 and extra_chNid 34; anything else throws here
                        // before a notification is posted.
                        String[] ids = alarmMvo.getJobSeId().split(",");
                        alarmIntent.putExtra("extra_cntsNid", Integer.valueOf(ids[0]));
                        alarmIntent.putExtra("extra_chNid", Integer.valueOf(ids[1]));

                        alarmIntent.putExtra("isFromDirectPush", true);

                    } else {
                        alarmIntent.setClass(context, MainActivity.class);
                        alarmIntent.addFlags(flags);
                        alarmIntent.putExtra("main_push_mvo", 	alarmMvo);
                        alarmIntent.putExtra("pushType", "background");
                    }
                    // The request code is the current time in milliseconds modulo
                    // Integer.MAX_VALUE, a non-negative int that changes from call to call, e.g.
                    // 2147483650 ms gives 3. PendingIntents with the same target and request code
                    // are treated as one, and FLAG_UPDATE_CURRENT would replace its extras, so a
                    // fixed code would make every earlier notification open the latest alarm.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) (Calendar.getInstance().getTimeInMillis() % Integer.MAX_VALUE), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    aLog = alarmMvo.getJobSeCd() + " " + alarmMvo.getAlrmNm();
                    AppLog.logDebug(TAG, aLog);

                    // The channel id is the package name, so every alarm shares a single channel.
                    String NOTIFICATION_CHANNEL_ID = context.getPackageName();
                    String CHANNEL_NAME = context.getApplicationInfo().name;


                    NotificationCompat.Builder builder;
                    // The channel is only built here; it is registered with NotificationManager
                    // just before each notify, and registering the same id again still leaves a
                    // single channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                         builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
                    }else{
                         builder = new NotificationCompat.Builder(context);
                    }

                    // Auto-cancel removes the notification once tapped; max priority and default
                    // sound and vibration drive the pre-O path, while on O and later the channel's
                    // default importance governs.
                    builder.setSmallIcon(R.drawable.app_icon)
                            .setContentTitle(title)
                            .setAutoCancel(true)
                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                            .setPriority(Notification.PRIORITY_MAX)
                            .setWhen(System.currentTimeMillis())
                            .setContentIntent(pendingIntent);

                     // For push type IMG01 the notification is posted only after the image task
                     // finishes, with the alarm name as title and the push content as text; other
                     // types are posted at once, with no content text.
                     if ("IMG01".equals(alarmMvo.getPushTypCd())) {
                         AppLog.logDebug(TAG, "isIMAGETYPE true");
                         builder.setContentTitle(alarmMvo.getAlrmNm());
                         builder.setContentText(alarmMvo.getPushSendCont());
                         try {

                             // Requests the file's public copy at the fixed w and h values, for
                             // the tenant taken from SessionManager.
                             String targetUrl =
                                     ServerConfig.getFrtUrl() +
                                             "/cmm/eco/fil/File/publicFile.mob?tenantId=" +
                                             SessionManager.getInstance(context).getTenantId() +
                                             "&fileUuid=" +
                                             alarmMvo.getMoblFileUuid()+
                                             "&w=1208"+
                                             "&h=604";
                             // The task runs loadBitmap on a worker thread and posts from
                             // onPostExecute, using getAlrmNid as the notification id.
                             new ImageNotificationTask(context, builder,alarmMvo.getAlrmNid()).execute(new String[]{targetUrl});

                         } catch (Exception err) {
                             // Reached only when building the URL or starting the task throws; the
                             // notification is then posted at once without the picture. Failures
                             // during the download are handled inside the task.
                             AppLog.logDebug(TAG, "IMAGE LOAD FAILED");
                             NotificationManager notificationManger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                 notificationManger.createNotificationChannel(channel);
                             }
                             notificationManger.notify(alarmMvo.getAlrmNid(), builder.build());
                         }
                     }else{
                         AppLog.logDebug(TAG, "isIMAGETYPE false");
                         NotificationManager notificationManger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                             notificationManger.createNotificationChannel(channel);
                         }
                         notificationManger.notify(alarmMvo.getAlrmNid(), builder.build());
                     }
                }
            }
        } else {
            AppLog.logDebug(TAG, "context is null. return.");
        }
    }

    /**
     * Carries the partly built notification across threads: doInBackground downloads the bitmap
     * from the single URL argument, and onPostExecute adds it as a big picture and posts under
     * alarmId.
     */
    private static class ImageNotificationTask extends AsyncTask {
        NotificationCompat.Builder builder;
        Integer alarmId;
        Context context;

        public ImageNotificationTask(Context context, NotificationCompat.Builder builder,Integer alarmId) {
            this.context = context;
            this.builder = builder;
            this.alarmId = alarmId;
        }

        protected Bitmap loadBitmap(String... params) {
            URL url = null;
            Bitmap bmp = null;
            // An IOException while opening or reading yields a null bitmap, and decodeStream also
            // returns null for data it cannot decode; in either case the notification is still
            // posted.
            try {
                url = new URL(params[0]);

                //이미지 로드
                HttpURLConnection connection;
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bmp = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bmp;
        }


        protected void showBigPicture(Bitmap bmp) {
            super.onPostExecute(bmp);
            try {
                // Without a bitmap the builder is used as it is, so the user still sees the title
                // and text.
                if (bmp != null ) {
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bmp));
                }

                NotificationManager notificationManger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManger.createNotificationChannel(channel);
                }

                // Uses the same id as the direct path, so posting again for the same alarm
                // replaces its notification rather than adding one.
                notificationManger.notify(alarmId, builder.build());

            } catch (Exception err) {
                err.printStackTrace();
            }
        }

        /**
         * execute receives the String[] itself as its varargs array, so the raw Object[] here is
         * that same array and the cast back to String[] holds.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return loadBitmap((String[]) params);

        }
        @Override
        protected void onPostExecute(Object bmp) {
            showBigPicture((Bitmap)bmp);
        }
    }

    /**
     * Releases once per acquire; the null check lets it be called before the lock has ever been
     * created.
     */
    private static void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    /**
     * WAKELOCK 구현
     */
    private static void acquireWakeLock(Context context) {
        AppLog.logDebug(TAG, "wake sCpuWakeLock = " + wakeLock);

        // The lock is created once and reused; each call acquires and releases it at once, which
        // wakes the screen and, through ON_AFTER_RELEASE, keeps it on briefly.
        if (wakeLock != null) {
            wakeLock.acquire();
            releaseWakeLock();
        } else {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP |
                            PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                            PowerManager.ON_AFTER_RELEASE, TAG);

            wakeLock.acquire();
            releaseWakeLock();
        }
    }

    /**
     * Posts the alarm id to the read-update endpoint, and the server result goes to
     * resultCallback. callback is optional and brackets only the post call: onBefore runs before
     * it, and onAfter runs as soon as post returns.
     */
    public static void updateAlarmRead(BaseActivity activity, AlrmMvo alrmMvo, ResultCallback resultCallback, Callback callback) {
        ApiRequest request = new ApiRequest();
        request.put("alrmNid", alrmMvo.getAlrmNid());
        if (callback != null) {
            callback.onBefore();
        }
        ApiClient apiClient = new ApiClient(activity);
        apiClient.post("/cmm/tnm/arm/AlramMngMob/updateAlramRead.mob", request, AlrmMvo.class, resultCallback);
        if (callback != null) {
            callback.onAfter();
        }
    }

    /**
     * Hooks run by updateAlarmRead around its post call; the whole callback may be passed as null.
     */
    public interface Callback {
        void onBefore();

        void onAfter();
    }

}
