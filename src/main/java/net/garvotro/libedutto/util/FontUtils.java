/*
 * Chooses bundled asset fonts by language: ko_KR selects the Noto Sans KR set and any other value
 * the Roboto set. getTypeface reads the language from preferences for single views, and
 * applyTypefaceTo walks a view tree setting each TextView's face. applySystemFonts takes the
 * language as an argument and swaps the sans-serif families that Typeface resolves by name, using
 * reflection. Every lookup loads the font from the assets fonts folder.
 */
package net.garvotro.libedutto.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.garvotro.libedutto.config.PrefsUtil;

/**
 * 폰트 유틸.
 */
final public class FontUtils {
    public static Typeface getDefaultTypeface(Context context) {
        return getTypeface(context, Typeface.NORMAL);
    }

    public static Typeface getTypeface(Context context, int style) {
        Typeface tfface = null;

        // Only the exact preference value ko_KR selects the Korean set; any other value, including
        // none, uses Roboto.
        if ("ko_KR".equals(PrefsUtil.getString(context, "prefkey_language"))) {
            switch (style) {
                case Typeface.BOLD:
                    tfface = loadAssetFont(context, "NotoSansKR-Bold-Hestia.otf");
                    break;
                // Style constants map to weights rather than slants: ITALIC gives the Light file
                // and BOLD_ITALIC the Medium file.
                case Typeface.ITALIC:
                    tfface = loadAssetFont(context, "NotoSansKR-Light-Hestia.otf");
                    break;
                case Typeface.BOLD_ITALIC:
                    tfface = loadAssetFont(context, "NotoSansKR-Medium-Hestia.otf");
                    break;
                case Typeface.NORMAL:
                default:
                    tfface = loadAssetFont(context, "NotoSansKR-Regular-Hestia.otf");
                    break;
            }
        }
        // 기본 폰트를 사용
        else {
            switch (style) {
                case Typeface.BOLD:
                    tfface = loadAssetFont(context, "Roboto-Bold.ttf");
                    break;
                case Typeface.ITALIC:
                    tfface = loadAssetFont(context, "Roboto-Light.ttf");
                    break;
                case Typeface.BOLD_ITALIC:
                    tfface = loadAssetFont(context, "Roboto-Medium.ttf");
                    break;
                case Typeface.NORMAL:
                default:
                    tfface = loadAssetFont(context, "Roboto-Regular.ttf");
                    break;
            }
        }

        return tfface;
    }

    private static Typeface getTypefaceForView(Context context, TextView v) {
        // Only boldness carries over, so an italic face on the view is replaced by the regular
        // file.
        return v.getTypeface().isBold() ? getTypeface(context, Typeface.BOLD) : getTypeface(context, Typeface.NORMAL);
    }

    public static void applySystemFonts(Context context, String lang) {
        if ("ko_KR".equals(lang)) {
            // The swap runs only on Lollipop and later; earlier versions keep the platform fonts.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Map<String, Typeface> newMap = new HashMap<>();
                // Keys are family names Typeface resolves by name, so after the swap these four
                // names return the asset fonts.
                newMap.put("sans-serif", loadAssetFont(context, "NotoSansKR-Regular-Hestia.otf"));
                newMap.put("sans-serif-bold", loadAssetFont(context, "NotoSansKR-Bold-Hestia.otf"));
                newMap.put("sans-serif-light", loadAssetFont(context, "NotoSansKR-Light-Hestia.otf"));
                newMap.put("sans-serif-medium", loadAssetFont(context, "NotoSansKR-Medium-Hestia.otf"));
                replaceSystemFontMap(newMap);
            }
        }
        // 기본 폰트를 사용
        else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Map<String, Typeface> newMap = new HashMap<>();
                newMap.put("sans-serif", loadAssetFont(context, "Roboto-Regular.ttf"));
                newMap.put("sans-serif-bold", loadAssetFont(context, "Roboto-Bold.ttf"));
                newMap.put("sans-serif-light", loadAssetFont(context, "Roboto-Light.ttf"));
                newMap.put("sans-serif-medium", loadAssetFont(context, "Roboto-Medium.ttf"));

                replaceSystemFontMap(newMap);
            }
        }
    }

    /**
     * Recurses depth first on Lollipop and later; each call has its own try, so an exception in
     * one child is printed and its siblings are still processed.
     */
    public static void applyTypefaceTo(View root) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                if (root instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) root;

                    for (int ix = 0; ix < vg.getChildCount(); ix++) {
                        applyTypefaceTo(vg.getChildAt(ix));
                    }
                } else if (root instanceof TextView) {
                    TextView tv = (TextView) root;
                    Context context = root.getContext();
                    tv.setTypeface(getTypefaceForView(context, tv));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void replaceSystemFontMap(Map<String, Typeface> newMap) {
        try {
            // sSystemFontMap is a private static field of Typeface, hence the null object passed
            // to set; the new map replaces the whole table, so any family not listed here is no
            // longer found by name.
            Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            field.set(null, newMap);
            field.setAccessible(false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private static Typeface loadAssetFont(Context context, String filename) {
        // Reads assets/fonts/<filename>; createFromAsset throws a RuntimeException when the asset
        // is missing.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + filename);
    }
}
