/*
 * Forwards both constructors to the platform RadioGroup, which offers only these two public forms.
 */
package net.garvotro.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's RadioGroup: a plain android.widget.RadioGroup under the kit's name.
 */
public class RadioGroup extends android.widget.RadioGroup {
    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
