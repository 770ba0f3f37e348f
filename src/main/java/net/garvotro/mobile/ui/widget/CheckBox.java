/*
 * Forwards all constructors to the platform CheckBox and adds one method that changes the checked
 * state with no visible transition.
 */
package net.garvotro.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's CheckBox: an android.widget.CheckBox that can also be checked without its animation.
 */
public class CheckBox extends android.widget.CheckBox {
    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Checks or unchecks at once, the button drawable jumping to its end state.
     */
    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
        // Jumping the drawables right after setChecked skips the state-change animation. Calling
        // it before setChecked would let the animation play.
        jumpDrawablesToCurrentState();
    }
}
