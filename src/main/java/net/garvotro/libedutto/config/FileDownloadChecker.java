/*
 * Checks, before a file download, a preference flag that allows downloads. When downloads are off,
 * it shows the user a long toast and returns false.
 */
package net.garvotro.libedutto.config;

import android.content.Context;
import android.widget.Toast;

import com.scic3.ciw.sess.R;

import net.garvotro.mobile.ui.widget.ToastHelper;

public class FileDownloadChecker {
    /**
     * 파일 다운로드 가능 여부 체크 (불가 시 안내 토스트 표시)
     *
     * @return 다운로드 가능 여부
     */
    public static boolean isDownloadEnabled(Context context) {
        // A null context skips the check and reports the download as allowed.
        boolean rst = true;
        if (context != null) {
            if (!PrefsUtil.getBoolean(context, "mobile_file_download_use_yn")) {
                ToastHelper.makeText(context.getApplicationContext(), context.getString(R.string.common_msg_file_download_toast), Toast.LENGTH_LONG, 4).show();
                rst = false;
            }
        }
        return rst;
    }
}
