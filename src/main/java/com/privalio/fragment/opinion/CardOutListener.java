package com.privalio.fragment.opinion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Moves the deck on once a swiped card has flown out.
 */
class CardOutListener extends AnimatorListenerAdapter {
	final OpinionSwipeFragment fragment;

	CardOutListener(final OpinionSwipeFragment f) {
		this.fragment = f;
	}

	@Override public void onAnimationEnd(final Animator animation) {
		fragment.onCardOut();
	}
}
