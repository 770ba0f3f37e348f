/*
 * Reports whether the device looks rooted by checking three signs in order: build tags containing
 * test-keys, a Superuser APK file under /system/app, or any output from running which su. isRooted
 * short-circuits, so the later checks, including the process launch, run only when the earlier
 * ones return false. Each check returns false rather than throwing when its probe fails.
 */
package com.evtelin.session.core;

import android.os.Build;

import com.evtelin.session.core.util.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Android specific utility method
 */
public class RootDetector {
    private static String tag = AgentConstants.tagPrefix + RootDetector.class.getSimpleName();

    private static File superuserApk = new File("/system/app/Superuser.apk");
    private static String[] suCommand = {"/system/xbin/which", "su"};

    public static boolean isRooted() {
        return hasTestKeys()
                || hasSuperuserApk()
                || checkSuCommand();
    }

    private static boolean checkSuCommand() {
        boolean rooted;

        ArrayList<String> output = new ArrayList<String>();
        Process process;

        try {
            process = Runtime.getRuntime().exec(suCommand);
        } catch (Exception e) {
            return false;
        }

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (reader != null) {
                String read;
                while ((read = reader.readLine()) != null) {
                    output.add(read);
                }
            }
        } catch (Exception e) {
            LogUtils.e(tag, suCommand.toString(), e);
            return false;
        }

        // Any output line from which su, which prints the path of an su binary it finds, counts as
        // rooted; empty output, or a failure to launch the process or read from it, yields false.
        if (output.size() > 0) {
            rooted = true;
        } else {
            rooted = false;
        }

        return rooted;
    }

    private static boolean hasSuperuserApk() {
        try {
            if (superuserApk.exists()) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(tag, superuserApk.toString(), e);
        }
        return false;
    }

    private static boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        // Null build tags count as not rooted.
        return buildTags != null && buildTags.contains("test-keys");
    }

}
