/*
 * Next button of the tab tutorial tooltip; it asks the MainFragment behind the owning
 * TooltipRunnable to advance the tutorial.
 */
package com.privalio.fragment.discovery;

import android.view.View;

class TooltipNextListener implements View.OnClickListener{
    final TooltipRunnable parent;

    TooltipNextListener(TooltipRunnable parent){
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        this.parent.fragment.advanceTutorial();
    }
}
