/*
 * Animator listener that hides the header's parent container once the header fade-out ends;
 * cancel, repeat and start are ignored.
 */
package com.torrezo.flayr;

import android.animation.Animator;
import android.view.View;

class HideViewAnimatorListener implements Animator.AnimatorListener
{
    final OpinionGiveActivity outer;
    final View view;

    HideViewAnimatorListener(OpinionGiveActivity outer, View view)
    {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator a)
    {
    }

    /**
     * Sets the parent to GONE rather than the header itself, so the whole container stops taking
     * layout space.
     */
    @Override
    public void onAnimationEnd(Animator a)
    {
        ((View) view.getParent()).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator a)
    {
    }

    @Override
    public void onAnimationStart(Animator a)
    {
    }
}
