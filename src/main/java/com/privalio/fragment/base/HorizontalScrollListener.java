/*
 * Forwards scroll events from HorizontalScrollViewFlayr to
 * HorizontalListFragment.updateOverScrollAlpha, passing -1 so the fragment reads the content width
 * itself.
 */
package com.privalio.fragment.base;

import com.privalio.ui.HorizontalScrollViewFlayr;
import com.privalio.ui.ScrollListener;

class HorizontalScrollListener implements ScrollListener {

    final HorizontalListFragment fragment;

    HorizontalScrollListener(HorizontalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollPositionChanged(int currentScrollX, int currentScrollY) {
        // Recomputes only when the content width or the horizontal position actually changed. It
        // stores both in the fragment for the next comparison.
        if (fragment.scrollView.getChildAt(0).getWidth() != fragment.childWidth || currentScrollX != fragment.scrollX) {
            fragment.childWidth = fragment.scrollView.getChildAt(0).getWidth();
            fragment.scrollX = currentScrollX;
            fragment.updateOverScrollAlpha(-1.0f);
        }
    }

    @Override
    public void onScrollChanged(HorizontalScrollViewFlayr scrollView, int x, int y, int oldX, int oldY) {
        fragment.updateOverScrollAlpha(-1.0f);
    }
}
