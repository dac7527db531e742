/*
 * Fits the list base class to a vertical LinearLayoutManager. Each LayoutManager-typed hook casts
 * to LinearLayoutManager and delegates to an overload that subclasses can override.
 * createLayoutManager builds that manager, so the casts hold as long as a subclass keeps returning
 * a LinearLayoutManager.
 */
package com.privalio.fragment.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.reponse.PagedResponse;

public abstract class LinearLayoutListFragment<T extends HeaderRecyclerViewAdapter, Z extends PagedResponse> extends BaseRecyclerViewListFragment {

    protected int getFirstVisiblePosition(LinearLayoutManager lm) {
        // A null manager reports position 0 instead of failing.
        if (lm != null) {
            return lm.findFirstVisibleItemPosition();
        } else {
            return 0;
        }
    }

    @Override
    protected int getLastVisiblePosition(RecyclerView.LayoutManager lm) {
        return getLastVisiblePosition((LinearLayoutManager) lm);
    }

    protected void scrollToOffset(LinearLayoutManager lm, int offset) {
        // Always scrolls to the first item, placing it offset pixels from the top edge.
        lm.scrollToPositionWithOffset(0, offset);
    }

    @Override
    protected void scrollToOffset(RecyclerView.LayoutManager lm, int offset) {
        scrollToOffset((LinearLayoutManager) lm, offset);
    }

    protected int getLastVisiblePosition(LinearLayoutManager lm) {
        return lm.findLastVisibleItemPosition();
    }

    @Override
    protected int getFirstVisiblePosition(RecyclerView.LayoutManager lm) {
        return getFirstVisiblePosition((LinearLayoutManager) lm);
    }

    @NonNull
    protected LinearLayoutManager createLinearLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createLinearLayoutManager();
    }
}
