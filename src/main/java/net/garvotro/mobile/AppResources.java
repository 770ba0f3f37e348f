/*
 * Gives code outside R one holder for the app's text view styleable array.
 */
package net.garvotro.mobile;

import com.scic3.ciw.sess.R;

/**
 * Hands on the app's styleable arrays from R.
 */
public final class AppResources {

    public static final class Styleable {
        public static final int[] CommonTextView = R.styleable.CommonTextView;
    }
}
