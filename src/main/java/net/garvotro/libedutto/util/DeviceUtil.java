package net.garvotro.libedutto.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 디바이스 설치 유틸리티 클래스.
 */
public class DeviceUtil {

    /**
     * 주어진 패키지 배열에 대해서 하나라도 설치된 패키지가 있는지를 리턴한다.
     *
     * @param context  the context
     * @param packages 검색할 패키지 배열
     * @return 설치된 패키지가 있으면 true ,그렇지 않으면 false
     */
    @SuppressWarnings("unused")
    public static boolean hasAnyPackage(Context context, String[] packages) {
        boolean installed = false;
        PackageManager pm = context.getPackageManager();
        // Stops at the first installed package. Missing packages throw NameNotFoundException,
        // which is only printed. An empty array returns false.
        for (String pkg : packages) {
            try {
                PackageInfo pkgInfo = pm.getPackageInfo(pkg, PackageManager.GET_META_DATA);
                if (pkgInfo != null) {
                    installed = true;
                    break;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return installed;
    }
}
