package com.soundcloud.android.crop;

/** Declare custom theme attributes */
public final class CropStyleable {

    /**
     * The set of R.attr that are expected in a Crop image view
     */
    public static final int[] CropImageView = { R.attr.highlightColor,
        R.attr.showThirds,
        R.attr.showCircle,
        R.attr.showHandles };

    /**
     * Each index is the attribute's position in the CropImageView array: highlightColor 0,
     * showThirds 1, showCircle 2, showHandles 3. Reordering the array means updating these.
     */
    public static final int CropImageView_highlightColor = 0;
    public static final int CropImageView_showCircle = 2;
    public static final int CropImageView_showHandles = 3;
    public static final int CropImageView_showThirds = 1;
}
