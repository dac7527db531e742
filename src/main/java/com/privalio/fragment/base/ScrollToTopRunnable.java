/*
 * Runnable that scrolls the filter fragment's scroll view back to its top-left corner when run.
 */
package com.privalio.fragment.base;

class ScrollToTopRunnable implements Runnable {

    final FilterFragment filterFragment;

    ScrollToTopRunnable(FilterFragment f) {
        this.filterFragment = f;
    }

    @Override
    public void run() {
        this.filterFragment.mScrollView.scrollTo(0, 0);
    }
}
