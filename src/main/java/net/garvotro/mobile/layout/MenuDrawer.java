/*
 * Drawer layout that adds only a shared width ratio. Both constructors pass straight to
 * DrawerLayout, so the drawer can be built in code or inflated from XML.
 */
package net.garvotro.mobile.layout;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * The main screen's drawer layout. The menu panel takes menuWidthRatio of the screen width; the
 * drawer footer sizes its banners from the same ratio.
 */
public class MenuDrawer extends DrawerLayout {

    /**
     * Static and mutable, so one change reaches every reader. For example, 0.8 on a 360-pixel-wide
     * screen gives 288 pixels.
     */
    public static float menuWidthRatio = 0.8f;

    public MenuDrawer(Context context) {
        super(context);
    }

    public MenuDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
