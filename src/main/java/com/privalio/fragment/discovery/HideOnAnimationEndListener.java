/*
 * Hides the given image when an animation ends, using GONE so the image also stops taking layout
 * space afterwards.
 */
package com.privalio.fragment.discovery;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import com.privalio.util.AnimationEndAdapter;

final class HideOnAnimationEndListener extends AnimationEndAdapter {
    final ImageView imageView;

    HideOnAnimationEndListener (ImageView imageView){
        this.imageView = imageView;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        this.imageView.setVisibility(View.GONE);
    }
}
