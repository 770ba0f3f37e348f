/*
 * Every constructor forwards unchanged to android.widget.ListView, so this class adds no behaviour
 * of its own.
 */
package net.garvotro.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's ListView: a plain android.widget.ListView under the kit's name.
 */
public class ListView extends android.widget.ListView {
    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
