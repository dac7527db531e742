package com.privalio.fragment.opinion;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final SelectFriendFragment fragment;

    LoadMoreScrollListener(SelectFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Footer views are discounted so the last real row triggers loading. This fires on every
        // scroll event near the end; loadMore must ignore repeated calls.
        if ((firstVisibleItem + visibleItemCount) >= totalItemCount - fragment.userListView.getFooterViewsCount()) {
            fragment.loadMore();
        }
    }
}
