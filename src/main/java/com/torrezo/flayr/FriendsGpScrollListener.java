/*
 * Asks the activity to load another batch of displayed friends when the list is scrolled to its
 * end.
 */
package com.torrezo.flayr;

import android.widget.AbsListView;

class FriendsGpScrollListener implements AbsListView.OnScrollListener {
    final AddFriendsGpActivity activity;

    FriendsGpScrollListener(AddFriendsGpActivity addFriendsGpActivity) {
        this.activity = addFriendsGpActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This fires only when the list is scrolled away from the top and the last row is visible.
        // The rows shown and the offset must both be below the displayed list size. For example,
        // with 20 rows shown, 50 friends and offset 20, another batch loads.
        if (firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && this.activity.displayedFriends != null && totalItemCount < this.activity.displayedFriends.size() && this.activity.pageOffset < this.activity.displayedFriends.size()) {
            this.activity.loadNextBatch();
        }
    }
}
