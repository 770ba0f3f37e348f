/*
 * Extends the app RadioButton so that the shared typeface from FontUtils is applied on every draw.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import net.garvotro.libedutto.util.FontUtils;
import net.garvotro.mobile.ui.widget.RadioButton;

/**
 * RadioButton 공통 객체
 */
public class CommonRadioButton extends RadioButton {
    public CommonRadioButton(Context context) {
        super(context);
    }

    public CommonRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The typeface is set after the superclass has drawn, on each onDraw call, rather than
        // once in the constructors.
        super.onDraw(canvas);

        // 폰트 설정
        FontUtils.applyTypefaceTo(this);
    }
}
