/*
 * Pairs a bitmap with a rotation in degrees and derives its displayed size and drawing matrix.
 */
package com.soundcloud.android.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Internal class that stores the rotated bitmap as a combination of rotation angle and original bitmap
 */
class RotatedBitmap {
    private Bitmap bitmap;
    private int rotation;


    public RotatedBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // 450 becomes 90; negative angles stay negative, since Java's % keeps the sign.
        this.rotation = rotation % 360;
    }


    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }


    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getImageMatrix() {
        Matrix matrix = new Matrix();

        if (bitmap != null && rotation != 0) {
            // Centre goes to the origin, rotates, then moves to the rotated box centre: a 200x100
            // bitmap at 90 ends centred at (50, 100).
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
        }
        return matrix;
    }


    public boolean isDimensionsSwapped() {
        // True for odd multiples of 90: 270/90 = 3, while 180/90 = 2.
        return (rotation / 90) % 2 != 0;
    }

    public int getDisplayHeight() {
        return (bitmap == null ? 0 : isDimensionsSwapped() ? bitmap.getWidth() : bitmap.getHeight());
    }

    public int getDisplayWidth() {
        return (bitmap == null ? 0 : isDimensionsSwapped() ? bitmap.getHeight() : bitmap.getWidth());
    }


    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            // Later size queries then return 0.
            bitmap = null;
        }
    }
}
