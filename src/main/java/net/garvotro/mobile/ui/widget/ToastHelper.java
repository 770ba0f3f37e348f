/*
 * Static pass-throughs to Toast.makeText. None of them calls show, and the four-argument form
 * delegates to the text overload.
 */
package net.garvotro.mobile.ui.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the app's toasts; callers show() what it returns.
 */
public class ToastHelper {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * resId must name a string resource, since Toast resolves it to text.
     */
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * The type number callers pass picks no other look here: the toast is a plain one.
     */
    public static Toast makeText(Context context, CharSequence text, int duration, int type) {
        return makeText(context, text, duration);
    }
}
