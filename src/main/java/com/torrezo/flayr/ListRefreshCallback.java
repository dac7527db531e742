package com.torrezo.flayr;

import android.view.View;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.NotificationListResponse;

/**
 * Replaces the whole notification list with the first page.
 */
class ListRefreshCallback implements ResponseListener<NotificationListResponse> {
  final NotificationsActivity activity;

  ListRefreshCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onResponse(NotificationListResponse response, boolean isCached) {
    // The loaded count restarts from this page, since the adapter is cleared below.
    activity.loadedCount = response.getNotifications().length;
    activity.totalCount = response.getTotal();
    activity.adapter.clear();
    activity.adapter.addAll(response.getNotifications());
    activity.adapter.notifyDataSetChanged();
    activity.loadingView.setVisibility(View.GONE);
    activity.setLoading(false);
    // An empty page shows the empty view; a non-empty one does not hide it here.
    if (response.getNotifications().length == 0) {
      activity.emptyView.setVisibility(View.VISIBLE);
    }
  }
}
