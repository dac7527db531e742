/*
 * Fits the list base class to a vertical StaggeredGridLayoutManager whose span count grows with
 * screen orientation and size. createStaggeredGridLayoutManager fixes the span count and rebuilds
 * columnIndices to match, and the visible-position queries pass that array so each span gets an
 * entry. The LayoutManager-typed hooks cast to StaggeredGridLayoutManager and delegate to
 * overloads that subclasses can override.
 */
package com.privalio.fragment.base;

import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.reponse.PagedResponse;

public abstract class StaggeredGridListFragment<T extends HeaderRecyclerViewAdapter, Z extends PagedResponse> extends BaseRecyclerViewListFragment {

    /**
     * Default for two spans. It is replaced by createStaggeredGridLayoutManager to match the real span count.
     */
    private int[] columnIndices = {0, 1};

    /**
     * Returning false keeps the span count at getColumnCount on every screen.
     */
    protected boolean shouldAddExtraColumns() {
        return true;
    }

    @Override
    protected int getLastVisiblePosition(RecyclerView.LayoutManager lm) {
        return getLastVisiblePosition((StaggeredGridLayoutManager) lm);
    }

    protected int getFirstVisiblePosition(StaggeredGridLayoutManager lm) {
        // A null or empty manager yields -1; otherwise the result is the first span's first
        // completely visible item, not the lowest across spans.
        if (lm != null && lm.getChildCount() > 0) {

            final int[] positions = lm.findFirstCompletelyVisibleItemPositions(columnIndices);
            return positions[0];
        }
        return -1;
    }

    @Override
    protected void scrollToOffset(RecyclerView.LayoutManager lm, int offset) {
        scrollToOffset((StaggeredGridLayoutManager) lm, offset);
    }

    protected void scrollToOffset(StaggeredGridLayoutManager lm, int offset) {
        lm.scrollToPositionWithOffset(0, offset);
    }

    @Override
    protected int getFirstVisiblePosition(RecyclerView.LayoutManager lm) {
        return getFirstVisiblePosition((StaggeredGridLayoutManager) lm);
    }

    protected int getLastVisiblePosition(StaggeredGridLayoutManager lm) {
        final int[] positions = lm.findLastVisibleItemPositions(columnIndices);
        int lastVis = -1;
        // Keeps the highest last-visible position over all spans; -1 remains if no span reports a
        // position.
        for (int pos:
             positions) {
            if (pos > lastVis) {
                lastVis = pos;
            }
        }
        return lastVis;
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createStaggeredGridLayoutManager();
    }

    @NonNull
    protected StaggeredGridLayoutManager createStaggeredGridLayoutManager() {
        // Example: 2 base columns become 3 in landscape and 4 in landscape on a large screen, and
        // columnIndices then becomes {0, 1, 2, 3}.
        int count = getColumnCount();
        if (shouldAddExtraColumns() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            count += 1;
        }
        if (shouldAddExtraColumns() && getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            count += 1;
        }
        columnIndices = new int[count];
        for (int i = 0; i < count; i++)
            columnIndices[i] = i;

        return new StaggeredGridLayoutManager(count, StaggeredGridLayoutManager.VERTICAL);
    }

    protected int getColumnCount() {
        return 2;
    }
}
