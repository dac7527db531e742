/*
 * Colors an image cell's label from the image's palette. The muted swatch it picks sets the text
 * and background colors, and gray on white is used when neither muted swatch exists.
 */
package com.privalio.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.util.Log;

import com.privalio.ui.PaletteListener;

class PaletteSwatchListener implements PaletteListener {
    final ImageListAdapter imageAdapter;
    final ImageViewHolder viewHolder;

    PaletteSwatchListener(ImageListAdapter imageAdapter, ImageViewHolder viewHolder) {
        this.imageAdapter = imageAdapter;
        this.viewHolder = viewHolder;
    }
    @Override
    public void onPaletteReady (Palette p) {
        Palette.Swatch swatch;
        // Dark muted wins unless light muted covers at least 1.6 times as many pixels. Example:
        // dark 100 with light 150 stays dark, since 150 < 160, while light 170 switches to light.
        // A missing dark swatch always falls to light, which may itself be null.
        if (p.getDarkMutedSwatch() != null &&
                (p.getLightMutedSwatch() == null || p.getLightMutedSwatch().getPopulation() < p.getDarkMutedSwatch().getPopulation() * 1.6) ) {
            swatch = p.getDarkMutedSwatch();
            Log.d("MIK_TAG", " Dark Muted swatch");
        } else {
            swatch = p.getLightMutedSwatch();
            Log.d("MIK_TAG", " Light Muted swatch");
        }
        if (swatch != null) {
            viewHolder.labelView.setTextColor(swatch.getTitleTextColor());
            viewHolder.labelView.setBackgroundColor(swatch.getRgb());
        } else {
            viewHolder.labelView.setTextColor(ContextCompat.getColor(imageAdapter.context, android.R.color.darker_gray));
            viewHolder.labelView.setBackgroundColor(ContextCompat.getColor(imageAdapter.context, android.R.color.white));
        }
    }
}
