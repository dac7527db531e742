/*
 * Appends the next page of notifications to the list shown by the notifications screen.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.NotificationListResponse;

class ListLoadMoreCallback implements ResponseListener<NotificationListResponse> {
  final NotificationsActivity activity;

  ListLoadMoreCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onResponse(NotificationListResponse response, boolean isCached) {
    // currentPage counts items received, not pages: 20 loaded plus 10 arriving gives 30. pageCount
    // takes the total reported by the server.
    activity.currentPage += response.getItems().length;
    activity.pageCount = response.getTotal();
    activity.adapter.addAll(response.getItems());
    activity.adapter.notifyDataSetChanged();
    activity.setLoading(false);
  }
}
