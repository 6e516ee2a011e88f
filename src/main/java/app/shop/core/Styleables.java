package app.shop.core;

import ir.prinenor.shopmorrche.R;

/**
 * The app's styleable attribute arrays (R.styleable) under the names the custom views read them by.
 */
public final class Styleables {
    // Index 0: the button background (a drawable), index 1: the label text.
    public static final int[] CustomProgressButton = R.styleable.CustomProgressButton;
    // Index 0: the corner radius (a dimension).
    public static final int[] CustomShapeBlurView = R.styleable.CustomShapeBlurView;
}
