/*
 * Replaces the notification list with the first page of a refresh, resets the loaded-item count,
 * hides the progress view, and shows the empty state when the server returns no items.
 */
package com.torrezo.flayr;

import android.view.View;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.NotificationListResponse;

class ListRefreshCallback implements ResponseListener<NotificationListResponse> {
  final NotificationsActivity activity;

  ListRefreshCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onResponse(NotificationListResponse response, boolean isCached) {
    // Assigns rather than adds, so after a refresh the count restarts at the size of this page; a
    // page of 20 items gives 20.
    activity.currentPage = response.getItems().length;
    activity.pageCount = response.getTotal();
    activity.adapter.clear();
    activity.adapter.addAll(response.getItems());
    activity.adapter.notifyDataSetChanged();
    activity.progressView.setVisibility(View.GONE);
    activity.setLoading(false);
    if (response.getItems().length == 0) {
      activity.emptyStateLayout.setVisibility(View.VISIBLE);
    }
  }
}
