/*
 * Animation listener bound to one ExpandableTextView: on start it passes that view's a and m to
 * the static ExpandableTextView.b, and on end it clears the animation, resets n, and calls o.a
 * with a and the negated e when o is set.
 */
package com.ms.square.android.expandabletextview;

import android.view.animation.Animation;

class a_2 implements Animation.AnimationListener {
	final ExpandableTextView a;

	a_2(final ExpandableTextView expandableTextView) {
		this.a = expandableTextView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.a.clearAnimation();
		this.a.n = false;
		if (this.a.o != null) {
			this.a.o.a(this.a.a, !this.a.e);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		ExpandableTextView.b(this.a.a, this.a.m);
	}
}
