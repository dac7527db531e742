package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ProductDetailResponse;

/**
 * Opens the product detail screen for the notified product with every reply, cached ones
 * included.
 */
class NotificationProductCallback implements ResponseListener<ProductDetailResponse> {
  final NotificationsActivity activity;

  NotificationProductCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onResponse(ProductDetailResponse response, boolean isCached) {
    activity.openIntent(ProductDetailActivity.createIntent(activity, response));
  }
}
