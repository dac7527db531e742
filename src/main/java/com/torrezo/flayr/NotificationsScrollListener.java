/*
 * Asks the notifications activity for the next page whenever the list is scrolled to its end.
 */
package com.torrezo.flayr;

import android.widget.AbsListView;

class NotificationsScrollListener implements AbsListView.OnScrollListener {

  final NotificationsActivity activity;

  NotificationsScrollListener(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onScrollStateChanged(AbsListView absListView, int scrollState) {

  }

  @Override
  public void onScroll(AbsListView absListView, int firstVisibleItem,
                       int visibleItemCount, int totalItemCount) {
    // True once the last item is visible, for example items 15 to 19 shown out of 20. It fires on
    // every scroll event there, including for an empty list, where 0 + 0 >= 0.
    if (firstVisibleItem + visibleItemCount >= totalItemCount) {
      // we are at the bottom of the list:
      activity.loadNextPage();
    }
  }
}
