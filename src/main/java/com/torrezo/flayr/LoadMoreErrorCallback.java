/*
 * When loading another page fails, it only clears the loading flag and leaves the current list
 * untouched.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class LoadMoreErrorCallback implements ErrorListener {
  final NotificationsActivity activity;

  LoadMoreErrorCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onError(VolleyError error) {
    // not much to do:
    activity.setLoading(false);
  }
}
