/*
 * A fresh notification-count response completes the more screen's load, and a successful one
 * stores the count in preferences and shows it on the notifications menu badge.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.core.AppPrefs;
import com.privalio.reponse.CountResponse;

class MoreNotificationCountCallback implements ResponseListener<CountResponse> {
  final MoreActivity activity;

  MoreNotificationCountCallback(MoreActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onResponse(CountResponse countResponse, boolean isCached) {
    if (!isCached) {
      activity.onLoadComplete();
    }

    if (countResponse.isSuccess()) {
      // A destroyed screen skips both the stored count and the badge, although completion was
      // already reported above.
      if (activity.isActivityDestroyed()) {
        return;
      }

      int count = countResponse.getNumber();
      AppPrefs.setNotificationCount(activity.getApplicationContext(), count);
      activity.adapter.setBadgeCount(R.string.menu_notifications, count);
    }
  }
}
