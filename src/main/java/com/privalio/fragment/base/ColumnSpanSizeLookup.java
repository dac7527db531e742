/*
 * Tells a GridLayoutManager how many columns each adapter position spans, asking the fragment's
 * adapter for the view type on every call. Items of type Integer.MIN_VALUE span the whole row, and
 * every other item takes one column.
 */
package com.privalio.fragment.base;

import android.support.v7.widget.GridLayoutManager;

import com.privalio.util.AppLog;

class ColumnSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final GridRecyclerViewListFragment fragment;
    final int columnCount;

    ColumnSpanSizeLookup(GridRecyclerViewListFragment fragment, int columnCount) {
        this.fragment = fragment;
        this.columnCount = columnCount;
    }

    @Override
    public int getSpanSize(int position) {
        AppLog.debug("DEV_TAG", "getSpanSize for position " + position + " type = " + fragment.getAdapter().getItemViewType(position));
        // Items of view type Integer.MIN_VALUE take the whole row
        switch (fragment.getAdapter().getItemViewType(position)) {
            case Integer.MIN_VALUE:
                // Example: with columnCount 3, a MIN_VALUE item returns 3 and fills its row alone.
                return columnCount;

            default:
                return 1;
        }
    }
}
