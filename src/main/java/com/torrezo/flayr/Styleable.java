package com.torrezo.flayr;

/**
 * Custom theme attributes read by the app's own views.
 */
public final class Styleable {

    /**
     * The set of R.attr that a ScaleImageView reads: only its scale mode, at index 0.
     */
    public static final int[] ScaleImageView = { R.attr.scaleMode };

    public static final int ScaleImageView_scaleMode = 0;
}
