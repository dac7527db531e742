package com.privalio.ui;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.graphics.Palette;

import com.squareup.picasso.Callback;
import com.privalio.ui.palette.PaletteTransformation;

/**
 * Picasso callback that, after a successful load, gets the Palette for the bitmap now in the view
 * and hands it to the view's palette listener, if one is set. Errors are ignored.
 */
class PaletteCallback implements
        Callback {

    final ZandImageView view;

    PaletteCallback(final ZandImageView view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
        if (view.paletteListener != null) {
            Palette p = PaletteTransformation.getPalette(((BitmapDrawable) view.getDrawable()).getBitmap());
            view.paletteListener.onPaletteReady(p);
        }
    }

    @Override
    public void onError() {

    }
}
