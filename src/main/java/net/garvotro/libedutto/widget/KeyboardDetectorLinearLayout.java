/*
 * Guesses whether the soft keyboard is showing for a linear layout and reports changes to a
 * KeyboardListener. onMeasure marks the keyboard as shown when the offered height drops below the
 * last laid-out height. dispatchKeyEventPreIme marks it as hidden on the back key. The shown flag
 * prevents repeated callbacks.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Keyboard Detector
 */
public class KeyboardDetectorLinearLayout extends LinearLayout {
    private boolean shown = false;
    private KeyboardListener listener;

    public KeyboardDetectorLinearLayout(Context context) {
        this(context, null);
    }

    public KeyboardDetectorLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardDetectorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // When back key pressed, the keyboard is closing.
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The back key is seen here before the input method consumes it. Every back key event,
        // down and up alike, is checked, but only the first one while shown fires
        // onKeyboardHidden.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (shown) {
                shown = false;

                if (listener != null) {
                    listener.onKeyboardHidden();
                }
            }
        }

        return super.dispatchKeyEventPreIme(event);
    }

    public boolean getShown() {
        return shown;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int viewHeight = getHeight();

        // For example, a view laid out at 1800 px that is now offered 1000 px on a 1920 px display
        // counts as shown. getHeight is 0 before the first layout, so the first pass never
        // triggers.
        if (viewHeight > contentHeight) {
            if (!shown) {
                if (viewHeight < getContext().getResources().getDisplayMetrics().heightPixels) {
                    shown = true;

                    if (listener != null) {
                        listener.onKeyboardShown();
                    }
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
