/*
 * Checkmark-animation delegate: on both confirm and cancel it detaches itself, replaces the
 * animated view with the static OK image and starts the close-button countdown.
 */
package com.torrezo.flayr;

import android.view.View;

import com.privalio.callback.ActionListener;

class SelectionAnimationDelegate implements ActionListener
{
    final OpinionGiveActivity outer;

    SelectionAnimationDelegate(OpinionGiveActivity outer)
    {
        this.outer = outer;
    }

    @Override
    public void onCancel()
    {
        outer.flayredImageView.setDelegate(null);
        outer.findViewById(R.id.imageViewOk).setVisibility(View.VISIBLE);
        outer.flayredImageView.setVisibility(View.GONE);
        outer.scheduleCountdown();
    }

    @Override
    public void onConfirm()
    {
        outer.flayredImageView.setDelegate(null);
        outer.findViewById(R.id.imageViewOk).setVisibility(View.VISIBLE);
        outer.flayredImageView.setVisibility(View.GONE);
        outer.scheduleCountdown();
    }
}
