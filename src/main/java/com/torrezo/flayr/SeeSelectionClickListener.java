/*
 * Click handler for the see-selection button; openCollection ignores the tap until a collection
 * has been received.
 */
package com.torrezo.flayr;

import android.view.View;

class SeeSelectionClickListener implements View.OnClickListener
{
    final OpinionGiveActivity outer;

    SeeSelectionClickListener(OpinionGiveActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v)
    {
        outer.openCollection();
    }

}
