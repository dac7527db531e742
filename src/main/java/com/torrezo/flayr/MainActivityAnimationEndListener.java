/*
 * When the animation it is attached to ends, it records on MainActivity that the toolbar is hidden
 * and no longer animating, after the superclass handler has run.
 */
package com.torrezo.flayr;

import android.animation.Animator;

import com.privalio.util.AnimationEndAdapter;

class MainActivityAnimationEndListener extends AnimationEndAdapter {
    final MainActivity activity;

    MainActivityAnimationEndListener(MainActivity mainactivity) {
        super();
        this.activity = mainactivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.toolbarVisible = false;
        activity.toolbarAnimating = false;
    }
}
