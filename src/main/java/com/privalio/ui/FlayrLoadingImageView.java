/*
 * Image view that, when inflated, loads the placeholder frame animation, keeps it in a field and
 * starts it at once; it has no layout-editor branch.
 */
package com.privalio.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torrezo.flayr.R;

public class FlayrLoadingImageView extends ImageView {

    private AnimationDrawable animation;

    public FlayrLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setScaleType(ScaleType.CENTER_INSIDE);
        setImageResource(R.drawable.gif_placeholder);
        animation = (AnimationDrawable) getDrawable();
        animation.setCallback(this);

        animation.start();
    }
}
