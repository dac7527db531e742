package com.privalio.fragment.base;

import android.view.View;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.PagedResponse;
import com.privalio.ui.ScreenUtils;
import com.privalio.util.AppLog;

/**
 * Handles the first page: it replaces the adapter's contents, or rebuilds the list first when
 * refresh is set.
 */
class FirstPageResultCallback implements ResponseListener<PagedResponse> {

    final boolean refresh;
    final BaseRecyclerViewListFragment fragment;

    FirstPageResultCallback(BaseRecyclerViewListFragment f, boolean flag) {
        fragment = f;
        refresh = flag;
    }

    @Override
    public void onResponse(PagedResponse response, boolean fromCache) {
        AppLog.debugBanner(BaseRecyclerViewListFragment.TAG, "from cache : " + fromCache);
        if (response.isSuccess() && fragment.isAdded()) {
            // pageIndex counts the items loaded so far, not pages, and the next page call uses it
            // as an offset.
            fragment.pageIndex = response.getItemArray().length;
            fragment.totalPages = response.getTotal();
            // Clearing before handleResponse and addItemArray keeps a cached copy and the later network
            // copy from being listed twice.
            fragment.adapter.clear();
            if (refresh) {
                fragment.setupRecyclerView();
            }
            fragment.handleResponse(response, true, fromCache);
            fragment.adapter.addItemArray((Object[]) response.getItemArray());
            fragment.adapter.notifyDataSetChanged();
            fragment.setLoading(false);
            fragment.mEmptyView.setVisibility(response.getItemArray().length == 0 ? View.VISIBLE : View.GONE);
            // Fresh content shorter than two screens: notify the listener
            if (!(fromCache || fragment.listener == null || fragment.getScrollPosition() >= ScreenUtils.getScreenHeight(fragment.getContext()) * 2)) {
                fragment.listener.onItemChanged(fragment.getRecyclerView());
            }
        }
        // This runs even after the fragment has been detached, and only when the offset is nonzero.
        if (response.isSuccess() && fragment.scrollOffset != 0) {
            fragment.setScrollOffset(fragment.scrollOffset);
        }
        if (fragment.isAdded()) {
            fragment.mProgressView.setVisibility(View.GONE);
            fragment.setLoading(false);
            // Checks the adapter's count, so an empty answer also shows the empty view.
            if (fragment.adapter.getItemsCount() == 0) {
                fragment.mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
