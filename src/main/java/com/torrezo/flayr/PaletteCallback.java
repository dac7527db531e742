package com.torrezo.flayr;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.squareup.picasso.Callback;

/**
 * Once the header thumbnail is loaded, picks white or black toolbar icons from the image's
 * colours, then scrolls the grid back to the top because the header has changed its height.
 */
class PaletteCallback implements Callback {
    final ProductDetailActivity activity;

    PaletteCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Drawable drawable = activity.headerHolder.productThumbImageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Palette.Swatch swatch = Palette.from(bitmap).generate().getDominantSwatch();
            // A light image gets black icons; without a swatch the icons stay as they were.
            if (swatch != null) {
                float[] hsl = swatch.getHsl();
                activity.lightIcons = hsl[2] < 0.6f;
                activity.updateNavigationIconTint();
            }
        }
        activity.mListview.post(new ScrollToTopRunnable(this));
    }

    @Override
    public void onError() {

    }
}
