/*
 * Forwards all constructors to the platform RadioButton and adds one method that changes the
 * checked state with no visible transition.
 */
package net.garvotro.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's RadioButton: an android.widget.RadioButton that can also be checked without its animation.
 */
public class RadioButton extends android.widget.RadioButton {
    public RadioButton(Context context) {
        super(context);
    }

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
