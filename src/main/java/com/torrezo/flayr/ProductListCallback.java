/*
 * On a successful product-list response it builds the give-opinion intent from the stored position
 * and the returned products, and hands it back through setResultOnUiThread. Unsuccessful responses
 * are ignored.
 */
package com.torrezo.flayr;

import android.content.Intent;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ProductListResponse;

class ProductListCallback implements ResponseListener<ProductListResponse> {
  final NotificationsActivity activity;
  /**
   * The position given at construction, passed unchanged into the give-opinion intent.
   */
  final int position;

  ProductListCallback(NotificationsActivity cc, int ic) {
    this.activity = cc;
    this.position = ic;
  }

  @Override
  public void onResponse(ProductListResponse response, boolean isCached) {
    if (response.isSuccess()) {
      Intent resultIntent = FlayrDailySelectionGiveOpinionActivity.newIntent(activity, position,
              response.getItems());
      activity.setResultOnUiThread(resultIntent, false);
    }
  }
}
