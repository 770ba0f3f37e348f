/*
 * Extends OpusEditText with the shared DisplayUtil input filter and the shared typeface, and skips
 * both in layout preview. The XML constructors apply the typeface through applyAttributes only on
 * API 21 and above, while the context-only constructor applies it on every API level.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputFilter;
import android.util.AttributeSet;

import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.FontUtils;
import net.garvotro.mobile.AppResources;
import net.garvotro.mobile.ui.widget.OpusEditText;

public class CommonOpusEditText extends OpusEditText {
    public CommonOpusEditText(Context context) {
        super(context);

        if (!isInEditMode()) {
            addDefaultFilter();
            FontUtils.applyTypefaceTo(this);
        }
    }

    public CommonOpusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            addDefaultFilter();
            applyAttributes(context, attrs);
        }
    }

    public CommonOpusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            addDefaultFilter();
            applyAttributes(context, attrs);
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArry = context.obtainStyledAttributes(attrs, AppResources.Styleable.CommonTextView);

        // 폰트 설정
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FontUtils.applyTypefaceTo(this);
        }

        // 클리어
        typedArry.recycle();
    }

    private void addDefaultFilter() {
        // Replaces every filter the superclass constructor installed, such as a max length from
        // XML, so the default filter is the only one left. A later setFilters call would in turn
        // replace it.
        setFilters(new InputFilter[] { DisplayUtil.defaultFilter });
    }
}
