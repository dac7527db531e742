package com.torrezo.flayr;

import android.view.View;

import com.privalio.callback.AnimationDelegate;

/**
 * Both callbacks do the same thing: detach the delegate, swap the animated checkmark for the
 * static one and start the close countdown.
 */
class SelectionAnimationDelegate implements AnimationDelegate
{
    final OpinionGiveActivity outer;

    SelectionAnimationDelegate(OpinionGiveActivity outer)
    {
        this.outer = outer;
    }

    @Override
    public void onSwipeComplete()
    {
        outer.flayredImageView.setDelegate(null);
        outer.findViewById(R.id.imageViewOk).setVisibility(View.VISIBLE);
        outer.flayredImageView.setVisibility(View.GONE);
        outer.scheduleCountdown();
    }

    @Override
    public void onAnimationDone()
    {
        outer.flayredImageView.setDelegate(null);
        outer.findViewById(R.id.imageViewOk).setVisibility(View.VISIBLE);
        outer.flayredImageView.setVisibility(View.GONE);
        outer.scheduleCountdown();
    }
}
