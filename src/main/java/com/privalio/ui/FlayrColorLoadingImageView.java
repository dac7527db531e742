/*
 * Image view that starts a looping flower frame animation as soon as it is inflated, and shows one
 * still frame in the layout editor instead.
 */
package com.privalio.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torrezo.flayr.R;

public class FlayrColorLoadingImageView extends ImageView {

    public FlayrColorLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            setImageResource(R.drawable.fleur_01);
        }
        else {
            setScaleType(ScaleType.CENTER_INSIDE);
            setImageResource(R.drawable.gif_flower);
            // The cast requires gif_flower to be a frame animation; setCallback lets it redraw
            // through this view.
            AnimationDrawable checkDrawable = (AnimationDrawable) getDrawable();
            checkDrawable.setCallback(this);

            checkDrawable.start();
        }
    }
}
