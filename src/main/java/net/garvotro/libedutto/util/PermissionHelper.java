/*
 * Runs runtime permission requests for a BaseActivity by request type: each type picks a
 * permission set and builds a Korean explanation text, then keeps only the permissions not yet
 * granted. If none remain, or the device is below Android M, onGranted is called at once.
 * Otherwise, on a Korean locale with an active activity, an explanation dialog appears whose
 * confirm button starts the system request; in every other case the request starts directly. That
 * request stores the listener on the activity and uses the request type as request code, so the
 * final onGranted or onDenied comes from the activity's permission-result handling.
 */
package net.garvotro.libedutto.util;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.mobile.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * Outcome callback: onGranted is called here directly when nothing needs asking; otherwise the
     * listener is handed to the activity through setPermissionCallback.
     */
    public interface PermissionResultListener {
        void onGranted();
        void onDenied();
    }

    /**
     * Camera plus storage, requested together by type 1.
     */
    private static final String[] cameraAndStoragePermissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] microphonePermissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * Storage read and write, used by types 0 and 3.
     */
    private static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Phone state, used by type 4 and appended for type 0 when AppConfig.CACHE_ENABLED is set.
     */
    private static final String[] phoneStatePermissions = {Manifest.permission.READ_PHONE_STATE};

    /**
     * AppCompatActivity 에 대한 권한 요청 처리를 진행합니다.
     *
     * @param activity       AppCompatActivity 인스턴스
     * @param requestType    요청하는 권한의 종류. 0: 안드로이드 권한 안내 팝업, 1: 카메라, 3: 파일리소스, 4: 폰 정보
     * @param listener       권한 요청 결과를 전달받을 리스너.
     */
    public static void requestPermissions(final BaseActivity activity,
                                          final int requestType,
                                          final PermissionResultListener listener) {
        // Same as requestPermissionsWithDialog with no cancel callback, so the dialog's cancel
        // button only dismisses it.
        requestPermissionsWithDialog(activity, requestType, listener, null);
    }

    /**
     * AppCompatActivity 에 대한 권한 요청 처리를 진행합니다.
     *
     * @param activity       AppCompatActivity 인스턴스
     * @param requestType    요청하는 권한의 종류. 0: 안드로이드 권한 안내 팝업, 1: 카메라, 3: 파일리소스, 4: 폰 정보
     * @param listener       권한 요청 결과를 전달받을 리스너.
     * @param cancelListener 안내 팝업의 취소 버튼 클릭 시 호출될 리스너
     */
    public static void requestPermissionsWithDialog(final BaseActivity activity,
                                                    final int requestType,
                                                    final PermissionResultListener listener,
                                                    final View.OnClickListener cancelListener) {

        if (activity == null) return;

        // Android Marshmallow 버전 미만
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android M, permissions are granted at install time, so the listener is told at
            // once with no dialog.
            listener.onGranted();

        } else {
            boolean allGranted = true;
            StringBuilder accessPermissionName = new StringBuilder();
            String[] deniedPermissions = null;
            String listenerBtnName = "종료";

            // Handled types are 0, 1, 3 and 4; any other value, including 2, returns without
            // calling the listener.
            switch (requestType) {
                case 0:
                    // 선택적 접근권한을 포함한 안드로이드 권한 요청
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        accessPermissionName.append("앱에서 사용하는 접근 권한에 대한 안내입니다. 접근 권한은 필수적 접근 권한과 선택적 접근 권한으로 나누어지며, 선택적 접근 권한의 경우 허용하지 않으셔도 앱 사용이 가능합니다. 하단의 종료 버튼 클릭 시, App이 종료됩니다\n\n");

                        accessPermissionName.append("■ 필수적 접근권한\n");
                        accessPermissionName.append(" · 저장공간(사진/영상/파일) 읽기 쓰기   SD 카드 내용을 읽거나 쓰기 위한 권한으로 컨텐츠 및 첨부파일을 다운받기 위해 사용합니다.\n\n");

                        if( AppConfig.CACHE_ENABLED ) {
                            accessPermissionName.append("· 폰 정보 확인\nBAS에서 사용자 단말 정보 확인을 위해 사용하고 있습니다. 단말 정보 확인해서 지원 단말인지 확인 하고 있습니다\n\n");
                        }

                        accessPermissionName.append("■ 선택적 접근권한\n");
                        accessPermissionName.append(" · 카메라\n사진 찍기 및 동영상 녹화 권한으로  프로필, 게시판에서 사진 이용할 때 사용합니다.\n");

                        String[] permissionsToRequest = storagePermissions;

                        // When AppConfig.CACHE_ENABLED is set, the phone state permission is
                        // appended after the storage ones, so 2 + 1 entries give a 3-element array
                        // with storage first; the text above adds the matching phone info
                        // paragraph under the same flag.
                        if( AppConfig.CACHE_ENABLED ) {
                            permissionsToRequest = new String[storagePermissions.length + phoneStatePermissions.length];
                            System.arraycopy(storagePermissions, 0, permissionsToRequest, 0, storagePermissions.length);
                            System.arraycopy(phoneStatePermissions, 0, permissionsToRequest, storagePermissions.length, phoneStatePermissions.length);
                        }

                        deniedPermissions = filterDeniedPermissions(activity, permissionsToRequest);
                        allGranted = deniedPermissions.length == 0;
                        // Type 0 labels the cancel button with the exit wording its text
                        // describes; types 1, 3 and 4 use the cancel wording.
                        listenerBtnName = "종료";
                    }
                    break;

                case 1:
                    // 카메라 권한 요청
                    accessPermissionName.append("■ 선택적 접근권한\n");
                    accessPermissionName.append(" · 카메라\n사진 찍기 및 동영상 녹화 권한으로  프로필, 게시판에서 사진 이용할 때 사용합니다.\n");
                    deniedPermissions = filterDeniedPermissions(activity, cameraAndStoragePermissions);
                    allGranted = deniedPermissions.length == 0;
                    listenerBtnName = "취소";
                    break;

                case 3:
                    // 파일 리소스 권한 요청
                    accessPermissionName.append("■ 필수적 접근권한\n");
                    accessPermissionName.append(" · 저장공간(사진/영상/파일) 읽기 쓰기   SD 카드 내용을 읽거나 쓰기 위한 권한으로 컨텐츠 및 첨부파일을 다운받기 위해 사용합니다.\n\n");
                    deniedPermissions = filterDeniedPermissions(activity, storagePermissions);
                    allGranted = deniedPermissions.length == 0;
                    listenerBtnName = "취소";
                    break;

                case 4:
                    // 폰 정보 요청
                    accessPermissionName.append("■ 필수적 접근권한\n");
                    accessPermissionName.append("· 폰 정보 확인\nBAS에서 사용자 단말 정보 확인을 위해 사용하고 있습니다. 단말 정보 확인해서 지원 단말인지 확인 하고 있습니다\n\n");
                    deniedPermissions = filterDeniedPermissions(activity, phoneStatePermissions);
                    allGranted = deniedPermissions.length == 0;
                    listenerBtnName = "취소";
                    break;

                default:
                    return;
            }

            // 요청된 권한 처리: 요청 or 요청완료
            if (allGranted) {
                // Everything is already granted: the listener gets onGranted with no dialog and no
                // system request.
                if (listener != null) {
                    listener.onGranted();
                }
            } else if (activity.getResources().getConfiguration().locale.getLanguage().contains("ko") &&
                    activity.isActive()) {
                // The explanation dialog appears only when the locale language contains "ko" and
                // the activity reports itself active; other locales go straight to the system
                // request.
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.dialog_auth_popup);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                }
                // Not cancelable, so the dialog closes only through its cancel or confirm button.
                dialog.setCancelable(false);
                dialog.setTitle("앱 접근 권한 안내");

                final TextView cancelBtn = (TextView) dialog.findViewById(R.id.tvCancel);
                final TextView confirmBtn = (TextView) dialog.findViewById(R.id.tvConfirm);
                final TextView popupContent = (TextView) dialog.findViewById(R.id.auth_popup_content);
                final TextView linkText = (TextView) dialog.findViewById(R.id.auth_popup_link);
                cancelBtn.setText(listenerBtnName);
                popupContent.setText(accessPermissionName.toString());
                linkText.setText("접근권한 설정메뉴 바로가기 >\n");
                linkText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens this app's details page in system settings; if no activity handles
                        // that action, the general apps list opens instead.
                        try { //Open the specific App Info page:
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
                            activity.startActivity(intent);

                        } catch (ActivityNotFoundException e) { //Open the generic Apps page:
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            activity.startActivity(intent);
                        }
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel dismisses the dialog and calls only cancelListener; on this path
                        // the result listener receives neither onGranted nor onDenied.
                        dialog.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                    }
                });
                // deniedPermissions is reassigned above, so it is copied into a final local that
                // the anonymous click listener can capture.
                final String[] finalDeniedPermissions = deniedPermissions;
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm dismisses the dialog first and then asks the system only for the
                        // permissions still denied.
                        dialog.dismiss();
                        doRequestPermissions(activity, listener, finalDeniedPermissions, requestType);
                    }
                });
                dialog.show();

            } else {
                doRequestPermissions(activity, listener, deniedPermissions, requestType);
            }
        }
    }

    /**
     * Returns, in input order, each permission not currently granted; below Android M the check is
     * skipped and the result is empty. For example, type 1 with only CAMERA granted returns the
     * two storage permissions.
     */
    private static String[] filterDeniedPermissions(AppCompatActivity activity, String[] choicePermissions) {
        List<String> permissions = new ArrayList<>();
        for (String permission : choicePermissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {

                permissions.add(permission);
            }
        }
        return permissions.toArray(new String[permissions.size()]);
    }

    private static void doRequestPermissions(BaseActivity activity, PermissionResultListener listener, String[] permissions, int requestCode) {
        // The listener is stored on the activity before the request so it is in place when the
        // system result arrives; requestType doubles as the request code, so a type 1 request
        // comes back with code 1.
        activity.setPermissionCallback(listener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
