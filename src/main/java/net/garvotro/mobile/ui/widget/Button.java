/*
 * Every constructor forwards unchanged to android.widget.Button, so this class behaves exactly
 * like the platform widget, in layouts and in code alike.
 */
package net.garvotro.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's Button: a plain android.widget.Button under the kit's name.
 */
public class Button extends android.widget.Button {
    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
