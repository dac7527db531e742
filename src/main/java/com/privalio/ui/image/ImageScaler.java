package com.privalio.ui.image;

import android.graphics.Bitmap;

/**
 * Scales a picture down so its longer side is at most MAX_SIZE pixels, keeping its proportions;
 * smaller pictures are returned as they are.
 */
public final class ImageScaler {
    public static final int MAX_SIZE = 640;

    private ImageScaler() {
    }

    /**
     * null when there is no picture to scale (it could not be decoded).
     */
    public static Bitmap scale(Bitmap source) {
        if (source == null) {
            return null;
        }
        int longer = Math.max(source.getWidth(), source.getHeight());
        if (longer <= MAX_SIZE) {
            return source;
        }
        float ratio = (float) MAX_SIZE / longer;
        return Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * ratio),
                Math.round(source.getHeight() * ratio), true);
    }
}
