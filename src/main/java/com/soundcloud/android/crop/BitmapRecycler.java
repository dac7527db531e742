package com.soundcloud.android.crop;

import android.graphics.Bitmap;

/**
 * Recycler that frees the bitmap and requests a garbage collection.
 */
class BitmapRecycler implements Recycler {

    final CropImageActivity activity;

    BitmapRecycler(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        // The bitmap must be non-null and cannot be drawn after this. System.gc() is only a
        // request to the runtime.
        bitmap.recycle();

        System.gc();
    }
}
