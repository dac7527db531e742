/*
 * Runnable that resets the owner activity's list to the top: it first gives scrollListener a
 * zero-distance scroll, then moves the layout manager to position 0 with no offset.
 */
package com.torrezo.flayr;

class ScrollToTopRunnable implements Runnable {
    final PaletteCallback owner;
    ScrollToTopRunnable(PaletteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.scrollListener.onScrolled(owner.activity.mListview, 0, 0);
        owner.activity.layoutManager.scrollToPositionWithOffset(0, 0);
    }
}
