/*
 * Prompts the user to update the app and sends them to the download page. showUpdateDialog()
 * builds either a forced dialog that can't be cancelled or an optional one with a cancel button.
 * Its confirm button calls checkUpdate(), which asks the server for the current version record
 * through the ApiClient and opens that record's link URL. Both methods return at once without
 * doing anything when the ApiClient has no context.
 */
package net.garvotro.libedutto.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.garvotro.cmm.eco.usr.mvo.AppVersionMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.ui.widget.ToastHelper;

public class UpdateDialogController {
    public static void checkUpdate(ApiClient apiClient) {
        final Context context = apiClient.getContext();
        if (context != null) {
            ApiClient.ResultCallback linkcallBack = new ApiClient.ResultCallback() {
                @Override
                public void onResult(Object result, String message) {
                    // A null result is shown as a network error, and nothing is opened.
                    if (result == null) {
                        ToastHelper.makeText(context, R.string.network_error_message_1, Toast.LENGTH_SHORT).show();
                    } else {
                        AppVersionMvo response = (AppVersionMvo) result;
                        String linkUrl = response.getLinkUrl();
                        // A blank link falls back to the market details URL for this package.
                        if (TextFormatter.isBlank(response.getLinkUrl())) {
                            linkUrl = "market://details?id=com.scic3.ciw.sess";
                        }

                        Intent mIntent = new Intent(Intent.ACTION_VIEW);
                        mIntent.setData(Uri.parse(linkUrl));
                        try {
                            context.startActivity(mIntent);
                            // The activity is finished only after the view intent starts; if no
                            // app can open the URL, the exception is logged and the current screen
                            // stays.
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        } catch (ActivityNotFoundException e) {
                            AppLog.logDebug("UpdateDialogController", e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String cd, String message) {
                    // The toast shows the error code cd, not the message.
                    ToastHelper.makeText(context, cd, Toast.LENGTH_SHORT).show();
                }
            };

            // No parameters are sent; the response is parsed as AppVersionMvo and handed to the
            // callback above.
            apiClient.post("/cmm/eco/usr/SetUpMob/selectAppVersion.mob", null, AppVersionMvo.class, linkcallBack);
        }
    }

    public static void showUpdateDialog(final ApiClient apiClient, boolean forced, DialogInterface.OnCancelListener listener) {
        final Context context = apiClient.getContext();
        if (context != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle("Update");
            // A forced dialog can't be dismissed with back or an outside touch and gets no cancel
            // button or cancel listener, so confirm is the only way out.
            builder.setCancelable(!forced);

            if (forced) {
                builder.setMessage(R.string.version_info_text_noti_newversion);
            } else {
                builder.setMessage(R.string.ask_update);
                builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel() rather than dismiss(), so the caller's OnCancelListener also
                        // runs for this button.
                        dialog.cancel();
                    }
                });
                builder.setOnCancelListener(listener);
            }
            builder.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog closes on the click; the version lookup then runs and may finish
                    // the current activity.
                    checkUpdate(apiClient);
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
