/*
 * Skip button of the tab tutorial tooltip; it ends the tutorial on the MainFragment behind the
 * owning TooltipRunnable.
 */
package com.privalio.fragment.discovery;

import android.view.View;

class TooltipSkipListener implements View.OnClickListener{
    final TooltipRunnable parent;
    TooltipSkipListener(TooltipRunnable parent){
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        this.parent.fragment.finishTutorial();
    }
}
