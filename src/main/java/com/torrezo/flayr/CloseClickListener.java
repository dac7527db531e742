/*
 * Click handler for the close button that ends the opinion activity through its closeActivity
 * method.
 */
package com.torrezo.flayr;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
    final OpinionGiveActivity outer;

    CloseClickListener(OpinionGiveActivity outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(View v)
    {
        outer.closeActivity();
    }
}
