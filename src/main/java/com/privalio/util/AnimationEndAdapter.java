package com.privalio.util;

import android.animation.AnimatorListenerAdapter;

/**
 * Base for animator listeners that only act when the animation ends: they override
 * onAnimationEnd, every other callback does nothing.
 */
public abstract class AnimationEndAdapter extends AnimatorListenerAdapter {
}
