/*
 * Extends AppCompatTextView with the shared typeface from FontUtils. The context-only constructor
 * applies it unless in layout preview. The XML constructors apply it through applyAttributes, only
 * on API 21 and above and without the preview check.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import net.garvotro.libedutto.util.FontUtils;
import net.garvotro.mobile.AppResources;

/**
 * 공통 TextView
 */
public class CommonTextView extends AppCompatTextView {
    public CommonTextView(Context context) {
        super(context);

        if (!isInEditMode()) {
            FontUtils.applyTypefaceTo(this);
        }
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(context, attrs);
    }

    public CommonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributes(context, attrs);
    }

    /**
     * Obtains the CommonTextView styled attributes before the typeface call and recycles them
     * after it. Recycle has to come last so the TypedArray goes back to the pool.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArry = context.obtainStyledAttributes(attrs, AppResources.Styleable.CommonTextView);

        // 폰트 설정
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FontUtils.applyTypefaceTo(this);
        }

        // 클리어
        typedArry.recycle();
    }
}
