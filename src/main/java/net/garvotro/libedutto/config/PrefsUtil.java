/*
 * Reads and writes single values in one private SharedPreferences file, the same file name for
 * every method, so a value stored by any put method here is visible to the matching get method.
 * Reads never fail on a missing key: they return a fixed default ("" for strings, 0 for int and
 * long, false for booleans unless a default is passed). Writes open an editor, store one key and
 * call apply(). A pair of methods keeps a per-quest flag under a key built from the quest id.
 */
package net.garvotro.libedutto.config;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    /**
     * A key that was never written returns "", never null, so callers cannot tell "unset" from an
     * empty stored string.
     */
    public static String getString(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("com.scic3.ciw.sess", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.scic3.ciw.sess", Context.MODE_PRIVATE).edit();
        prefs.putInt(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following get in the same process already sees the new value.
        prefs.apply();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.scic3.ciw.sess", Context.MODE_PRIVATE).edit();
        prefs.putLong(key, value);
        prefs.apply();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.scic3.ciw.sess", Context.MODE_PRIVATE).edit();
        prefs.putString(key, value);
        prefs.apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.scic3.ciw.sess", Context.MODE_PRIVATE).edit();
        prefs.putBoolean(key, value);
        prefs.apply();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("com.scic3.ciw.sess", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("com.scic3.ciw.sess", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * The key is "solution_served_" followed by questId, so questId "42" gives
     * "solution_served_42"; a null questId is concatenated as the text "null".
     */
    public static void putSolutionServed(Context context, String questId, boolean value) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.scic3.ciw.sess", Context.MODE_PRIVATE).edit();
        prefs.putBoolean("solution_served_" + questId, value);
        prefs.apply();
    }


    /**
     * Equivalent to getBoolean(context, key, false).
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static long getLong(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("com.scic3.ciw.sess", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0L);
    }

    /**
     * Reads the key that putSolutionServed writes; a quest whose flag was never stored reads as
     * false.
     */
    public static boolean isSolutionServed(Context context, String questId) {
        SharedPreferences prefs = context.getSharedPreferences("com.scic3.ciw.sess", Context.MODE_PRIVATE);
        return prefs.getBoolean("solution_served_" + questId, false);
    }


}
