/*
 * Checks permissions through PermissionHelper, then whether speech recognition exists on the
 * device, before handing control back to the caller. resultListener.onGranted is called only when
 * both hold. Without a recognizer the user gets a dialog that can open input method settings, and
 * a denial ends the flow with no callback.
 */
package net.garvotro.libedutto.util;

import android.app.Activity;
import android.content.Intent;
import android.speech.SpeechRecognizer;
import android.view.View;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;

public class VoiceInputLauncher {

    public static void launch (final Activity activity, final PermissionHelper.PermissionResultListener resultListener) {

        // A null activity, or one that is not a BaseActivity, returns at once, since the
        // permission request and the dialog both need BaseActivity.
        if(activity == null) return;
        if(! (activity instanceof BaseActivity)) return;

        PermissionHelper.requestPermissions((BaseActivity)activity, 2, new PermissionHelper.PermissionResultListener() {
            @Override
            public void onGranted() {
                if (SpeechRecognizer.isRecognitionAvailable(activity)) {
                    if (resultListener != null) resultListener.onGranted();
                } else {
                    ((BaseActivity)activity).showDialogByRes(R.string.app_name, R.string.chatbot_voice_configure, R.string.common_cancel, null, R.string.common_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The confirm button opens the system input method settings;
                            // resultListener is not called on this path.
                            activity.startActivity (new Intent (android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS));
                        }
                    });
                }
            }

            @Override
            public void onDenied() {

            }
        });
    }
}
