/*
 * Sizes grid cells for the SectionedRecyclerAdapter: a header position spans the full row, while
 * other positions defer to the wrapped lookup or take one span when none was given.
 */
package com.privalio.adapter;

import android.support.v7.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final SectionedRecyclerAdapter gridAdapter;
    final GridLayoutManager layoutManager;
    final GridLayoutManager.SpanSizeLookup delegateLookup;

    HeaderSpanSizeLookup(SectionedRecyclerAdapter gridAdapter, GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup delegateLookup) {
        this.gridAdapter = gridAdapter;
        this.layoutManager = layoutManager;
        this.delegateLookup = delegateLookup;
    }

    @Override
    public int getSpanSize(int position) {
        // E.g. with a span count of 3, a header gets 3, and a plain item with no delegate lookup
        // gets 1.
        return gridAdapter.isHeaderPosition(position) ?
                layoutManager.getSpanCount() :
                delegateLookup != null ? delegateLookup.getSpanSize(position) : 1;
    }

}
