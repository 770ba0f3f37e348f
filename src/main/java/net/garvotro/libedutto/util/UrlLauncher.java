package net.garvotro.libedutto.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class UrlLauncher {

    /**
     * class tag
     */
    private static final String TAG = UrlLauncher.class.getSimpleName();

    public static void openUrl(Context context, String url) {
        String URL;

        if (context == null) {
            AppLog.logDebug(TAG, "context is null");
            return;
        }

        if (!TextUtils.isEmpty(url) && !url.equals("http://")) {
            if (isHttpUrl(url)) {
                URL = url;
            } else {
                URL = "http://" + url;
            }
        } else {
            AppLog.logDebug(TAG, "url 이 존재 하지 않습니다.");
            return;
        }

        try {
            Uri uri = Uri.parse(URL);
            Intent intent;

            intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures such as no activity being able to handle the URI are only logged.
            AppLog.logDebug(TAG, e.toString());
        }
    }

    /**
     * http, https argument로 들어온 값 Determine
     */
    public static boolean isHttpUrl(String url) {
        // The check is case-sensitive, so uppercase schemes count as missing.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return true;
        }

        return false;
    }
}
