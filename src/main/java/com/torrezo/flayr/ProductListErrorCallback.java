/*
 * When the product-list request fails, it hides the notifications screen's progress indicator
 * without any other feedback.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class ProductListErrorCallback implements ErrorListener {
  final NotificationsActivity activity;

  ProductListErrorCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onError(VolleyError error) {
    activity.hideProgress();
  }
}
