/*
 * Wraps EditText with an error state made of two parts: a colour filter on the background drawable
 * and the platform setError popup. setPassWordError sets both and clearError removes both, so the
 * two always change together. addTextWatcher only forwards to addTextChangedListener.
 */
package net.garvotro.mobile.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.scic3.ciw.sess.R;

/**
 * The app's text field. An error marks the field's line in the error colour and shows the error
 * text, if any, under it; clearError takes both away.
 */
public class OpusEditText extends EditText {
    public OpusEditText(Context context) {
        super(context);
    }

    public OpusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addTextWatcher(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }

    /**
     * An empty message marks the field only.
     */
    public void setPassWordError(CharSequence error) {
        // A field without a background skips the tint and gets only the error text.
        if (getBackground() != null) {
            // mutate gives this field its own drawable state, so the tint does not spread to other
            // views sharing the drawable. SRC_ATOP colours only the pixels the drawable actually
            // paints.
            getBackground().mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.ui_kit_error), PorterDuff.Mode.SRC_ATOP);
        }
        // Passing null also removes any popup left from an earlier call with text.
        setError(TextUtils.isEmpty(error) ? null : error);
    }

    public void clearError() {
        if (getBackground() != null) {
            getBackground().mutate().clearColorFilter();
        }
        setError(null);
    }
}
