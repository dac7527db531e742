/*
 * Builds and shows one step of MainFragment's tab tutorial, anchored to the tab at anchorIndex. A
 * step that is not final has a skip button that ends the tutorial and a next button that advances
 * it. The final step has only one button, labelled skip, which still advances the tutorial.
 */
package com.privalio.fragment.discovery;

import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.privalio.ui.TooltipWindow;

class TooltipRunnable implements Runnable{
    final MainFragment fragment;
    final boolean isFinal;
    final int anchorIndex;

    TooltipRunnable(MainFragment fragment, boolean isFinal, int anchorIndex){
        this.fragment = fragment;
        this.isFinal = isFinal;
        this.anchorIndex = anchorIndex;
    }

    @Override
    public void run() {
        // Does nothing if the fragment is not visible at the moment this runs.
        if (!this.fragment.isVisible()) return;
        TooltipWindow window = TooltipWindow.create(this.fragment.getContext())
                .setMessage(R.string.bubbletuto_shop_igrm);
        if (!isFinal) {
            window.setCancelText(R.string.skip).setCancelListener(new TooltipSkipListener(
                    this));
        }
        window.setOkText(isFinal ? R.string.skip : R.string.next)
                .setOkListener(new TooltipNextListener(this))
                .show(((ViewGroup) this.fragment.mTabs.getChildAt(0)).getChildAt(this.anchorIndex));
    }
}
