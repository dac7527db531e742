/*
 * Supplies a grid layout to BaseRecyclerViewListFragment and adapts its generic LayoutManager
 * hooks by casting them to GridLayoutManager, so any manager passed in must be one. The column
 * count starts at getColumnCount, grows by getExtraColumns in landscape and by one more on large
 * screens when isMultiColumn allows, and ColumnSpanSizeLookup lets full-row items span all
 * columns. Subclasses tune the grid by overriding these small hooks.
 */
package com.privalio.fragment.base;

import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.reponse.PagedResponse;
import com.privalio.util.AppLog;

public abstract class GridRecyclerViewListFragment<T extends HeaderRecyclerViewAdapter, Z extends PagedResponse> extends
        BaseRecyclerViewListFragment {

    /**
     * Returns 0 while no layout manager is set.
     */
    protected int getFirstVisiblePosition(GridLayoutManager layoutManager) {
        int res = 0;
        if (layoutManager != null) {
            res = layoutManager.findFirstVisibleItemPosition();
        }
        return res;
    }

    @Override
    protected int getLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        return getLastVisiblePosition((GridLayoutManager) layoutManager);
    }

    /**
     * Always scrolls to adapter position 0 and places it offset pixels from the top edge.
     */
    protected void scrollToOffset(GridLayoutManager layoutManager, int offset) {
        layoutManager.scrollToPositionWithOffset(0, offset);
    }

    @Override
    protected void scrollToOffset(RecyclerView.LayoutManager layoutManager, int offset) {
        scrollToOffset((GridLayoutManager) layoutManager, offset);
    }

    protected int getLastVisiblePosition(GridLayoutManager layoutManager) {
        return layoutManager.findLastVisibleItemPosition();
    }

    @Override
    protected int getFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        return getFirstVisiblePosition((GridLayoutManager) layoutManager);
    }

    @NonNull
    protected GridLayoutManager createGridLayoutManager() {
        int columnCount = getColumnCount();
        // Example: the default base of 2, plus 1 in landscape and 1 more on a large screen, gives
        // 4 columns. A non-large screen in portrait stays at 2.
        if (isMultiColumn() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columnCount += getExtraColumns();
        }
        if (isMultiColumn() && getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            columnCount += 1;
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);
        AppLog.debug("DEV_TAG", "columnCount = " + columnCount);
        // Set span size lookup if needed
        if (columnCount > 1) {
            layoutManager.setSpanSizeLookup(new ColumnSpanSizeLookup(this, columnCount));
        }

        return layoutManager;
    }

    protected int getColumnCount() {
        return 2;
    }

    protected int getExtraColumns() {
        return 1;
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createGridLayoutManager();
    }

    protected boolean isMultiColumn() {
        return true;
    }

}
