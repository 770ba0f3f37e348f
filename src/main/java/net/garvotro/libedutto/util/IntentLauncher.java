/*
 * Starts camera video capture, camera photo capture or a document picker for a result, each only
 * after PermissionHelper reports the needed permissions as granted. Request type 1 (camera and
 * storage) guards both captures, and type 3 (storage) guards the picker. Each method returns
 * silently for a null activity or one that is not a BaseActivity, which PermissionHelper needs in
 * order to hold the callback, and a denial does nothing. The result arrives later in the
 * activity's onActivityResult under the given requestCode.
 */
package net.garvotro.libedutto.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import net.garvotro.libedutto.BaseActivity;

public class IntentLauncher {

    public static void startVideoCapture(final Activity activity, final int requestCode) {
        if (activity == null) return;
        if (!(activity instanceof BaseActivity)) return;

        PermissionHelper.requestPermissions((BaseActivity) activity, 1, new PermissionHelper.PermissionResultListener() {
            @Override
            public void onGranted() {
                // The video capture action returns the recording's content URI as the result
                // intent's data.
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied() {
            }
        });
    }

    public static void startImageCapture(final Activity activity, final int requestCode, final Uri uri) {
        if (activity == null) return;
        if (!(activity instanceof BaseActivity)) return;

        PermissionHelper.requestPermissions((BaseActivity) activity, 1, new PermissionHelper.PermissionResultListener() {
            @Override
            public void onGranted() {
                // Before the camera starts, read and write access on the output URI is granted to
                // each package matched by querying the activity's own current intent.
                for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(activity.getIntent(), PackageManager.MATCH_DEFAULT_ONLY))
                {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }

                //카메라 앱으로 이동
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes the full-size photo to the given URI instead
                // of returning a small bitmap in the result, and the grant flags below give the
                // receiving camera app access to that URI.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied() {
            }
        });
    }

    public static void startFilePicker(final Activity activity, final int requestCode, final String mimeType) {
        if (activity == null) return;
        if (!(activity instanceof BaseActivity)) return;

        PermissionHelper.requestPermissions((BaseActivity) activity, 3, new PermissionHelper.PermissionResultListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // API levels above KitKat use ACTION_OPEN_DOCUMENT with read access granted on the
                // returned URI; KitKat and earlier keep ACTION_GET_CONTENT.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                //모든 파일 형식을 받을 거면 "*/*"을 사용
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(mimeType);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied() {
            }
        });
    }
}
