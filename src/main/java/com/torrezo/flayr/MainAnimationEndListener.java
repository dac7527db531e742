/*
 * When the toolbar animation ends, the main screen marks the toolbar as shown and no longer
 * animating. The base adapter's handler runs first.
 */
package com.torrezo.flayr;

import android.animation.Animator;

import com.privalio.util.AnimationEndAdapter;

class MainAnimationEndListener extends AnimationEndAdapter {
    private final MainActivity activity;

    MainAnimationEndListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.toolbarVisible = true;
        activity.toolbarAnimating = false;
    }
}
