/*
 * On a failed refresh it hides the progress view and ends loading. The empty state appears only
 * when the adapter holds no items, so earlier results stay visible.
 */
package com.torrezo.flayr;

import android.view.View;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class ListRefreshErrorCallback implements ErrorListener {
  final NotificationsActivity activity;

  ListRefreshErrorCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onError(VolleyError error) {

    activity.progressView.setVisibility(View.GONE);
    activity.setLoading(false);
    if (activity.adapter.getCount() == 0) {
      activity.emptyStateLayout.setVisibility(View.VISIBLE);
    }
  }
}
