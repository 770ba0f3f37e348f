/*
 * Static helpers with no shared state, each standing alone with nothing to call first. They cover
 * converting dp to pixels from display metrics and cutting server date-time texts by length.
 * Others handle durations and date bounds, null-tolerant number and collection tests, and regex
 * checks for HTML, e-mail and login ids. The rest read the package version name, apply the app
 * font to menu action views, and supply an InputFilter that strips symbols from typed text.
 */
package net.garvotro.libedutto.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Display helpers: sizes, the server's date texts, counts, input checks and the menu style.
 */
public class DisplayUtil {

    /**
     * Matches anything shaped like a tag: '<', then quoted runs or characters other than quotes
     * and '>', then '>'. A quoted run may hold '>', so <a title="x>y"> matches as one tag, and
     * find() lets one tag anywhere in the text count.
     */
    private static final Pattern HTML_TAG = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");

    /**
     * Anchored to the whole string and ASCII only, e.g. "abc" fails on length and "ab_cd" fails on
     * the underscore.
     */
    private static final Pattern LOGIN_ID = Pattern.compile("^[A-Za-z0-9]{4,20}$");

    /**
     * Drops emoji and other pictographs (surrogate pairs and symbol characters) from typed text.
     */
    public static final InputFilter defaultFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                // Each UTF-16 unit is tested alone, so both halves of a surrogate pair are dropped
                // one by one; single-unit symbols such as '©' are OTHER_SYMBOL and are dropped
                // too.
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    dropped = true;
                } else {
                    kept.append(source.charAt(i));
                }
            }
            // Returning null keeps the typed text as it is; a builder is returned only when
            // something was dropped, and it carries no spans from source.
            return dropped ? kept : null;
        }
    };

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dpToPx(float dp) {
        // Reads the system resources' metrics, for callers that have no Context.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The date part of a server time "yyyy-MM-dd HH:mm:ss", e.g. "2020-01-31"; null gives "".
     */
    public static String formatDate(String dateTime) {
        return cut(dateTime, 10);
    }

    /**
     * A server time to the minute, e.g. "2020-01-31 09:00"; null gives "".
     */
    public static String formatDateTime(String dateTime) {
        return cut(dateTime, 16);
    }

    private static String cut(String text, int length) {
        if (text == null) {
            return "";
        }
        // Shorter texts pass through unchanged, e.g. "2020-01-31" stays whole when cut at 16.
        return text.length() > length ? text.substring(0, length) : text;
    }

    /**
     * Seconds as [h:]mm:ss, e.g. 75 gives "01:15".
     */
    public static String formatTime(long seconds) {
        // Seconds become milliseconds narrowed to int, e.g. 75 gives 75000 for the formatter.
        return TextFormatter.formatDuration((int) (seconds * 1000));
    }

    /**
     * With isStart, whether now is not before the date; otherwise whether now is not after it.
     * A date that does not parse with the pattern gives false.
     */
    public static boolean checkDateBound(boolean isStart, String date, String pattern) {
        try {
            // With pattern "yyyy-MM-dd" the bound "2020-01-31" is midnight at the start of that
            // day. With isStart the whole day therefore counts as started, while with isStart
            // false any time after that midnight already gives false.
            Date bound = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            Date now = new Date();
            return isStart ? !now.before(bound) : !now.after(bound);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Whether the day of a is before the day of b, times of day aside.
     */
    public static boolean isBefore(Calendar a, Calendar b) {
        if (a.get(Calendar.YEAR) != b.get(Calendar.YEAR)) {
            // Years are compared first, so 31 Dec 2019 is before 1 Jan 2020 even though its day of
            // year is larger; each field is read in its own Calendar's time zone.
            return a.get(Calendar.YEAR) < b.get(Calendar.YEAR);
        }
        return a.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * null gives 0.
     */
    public static int toInt(Number value) {
        return value == null ? 0 : value.intValue();
    }

    /**
     * Text that is not a number gives 0.
     */
    public static int toInt(String value) {
        return TextFormatter.parseIntOr(value, 0);
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    public static boolean isHtml(String text) {
        return text != null && HTML_TAG.matcher(text).find();
    }

    public static boolean isValidEmail(String email) {
        // A null or empty address fails before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 4 to 20 letters or digits.
     */
    public static boolean isValidLoginId(String id) {
        return id != null && LOGIN_ID.matcher(id).matches();
    }

    public static Pattern getUrlPattern() {
        return Patterns.WEB_URL;
    }

    public static String getVersionName(Context context) {
        try {
            // If the app's own package is not found, the result is "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Gives the app font to the menu items that show an action view.
     */
    public static void applyMenuStyle(Activity activity, Menu menu) {
        // Only top-level items are walked, and submenus are not entered; plain items keep the
        // theme's font.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getActionView() != null) {
                FontUtils.applyTypefaceTo(item.getActionView());
            }
        }
    }
}
