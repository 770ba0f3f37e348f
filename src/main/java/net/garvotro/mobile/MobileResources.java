/*
 * Gives the kit views one holder for their styleable arrays. The array indices noted below are the
 * indices read from the obtained attributes.
 */
package net.garvotro.mobile;

import com.scic3.ciw.sess.R;

/**
 * Hands on the kit views' styleable arrays from R.
 */
public final class MobileResources {

    public static final class Styleable {
        /** Index 0: selected dot colour, 1: normal dot colour. */
        public static final int[] CircleIndicator = R.styleable.CircleIndicator;
        /** Index 0: the circle's image. */
        public static final int[] CircleShadowImageVIew = R.styleable.CircleShadowImageVIew;
    }
}
