/*
 * Scroll listener for the fragment's list. It keeps a running vertical scroll total, asks the
 * fragment for the next page once the last item is in view, and relays scroll state and bounds to
 * the fragment's listener.
 */
package com.privalio.fragment.base;

import android.support.v7.widget.RecyclerView;

class ListScrollListener extends RecyclerView.OnScrollListener {

    final BaseRecyclerViewListFragment fragment;

    ListScrollListener(BaseRecyclerViewListFragment f) {
        fragment = f;
    }

    @Override
    public void onScrollStateChanged(RecyclerView list, int state) {
        super.onScrollStateChanged(list, state);
        // State changes reach the listener only while the fragment is visible; the bounds callback
        // below has no such check.
        if (fragment.listener != null && fragment.isVisible()) {
            fragment.listener.onItemIndexChanged(fragment.mRecyclerView, state);
        }
    }

    @Override
    public void onScrolled(RecyclerView list, int dx, int dy) {
        // scrollPosition sums every dy, so it holds the net vertical distance scrolled; for
        // example 120 then -40 leaves 80.
        fragment.scrollPosition += dy;
        super.onScrolled(list, dx, dy);
        int visibleItemCount = fragment.mRecyclerView.getChildCount();
        int totalItemCount = fragment.getAdapter().getItemCount();
        int firstVisibleItems = fragment.getFirstVisiblePosition(fragment.layoutManager);
        // Near the end of the list: request the next page
        if (firstVisibleItems + visibleItemCount >= totalItemCount) {
            // Example: first visible 15 plus 6 on screen against 21 items gives 21 >= 21, so a
            // page is requested; this repeats on each scroll event while the end is visible.
            fragment.loadNextPage();
        }
        if (fragment.listener != null) {
            fragment.listener.onItemBoundsChanged(fragment.mRecyclerView, dy, firstVisibleItems, visibleItemCount, totalItemCount);
        }
    }
}
