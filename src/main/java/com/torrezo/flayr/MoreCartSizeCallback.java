/*
 * Updates the cart badge on the more screen from a cart response, and also stores the product
 * count in preferences.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.core.AppPrefs;
import com.privalio.reponse.MarketplaceCartResponse;
import com.privalio.util.AppLog;

class MoreCartSizeCallback implements ResponseListener<MarketplaceCartResponse> {
  final MoreActivity activity;

  MoreCartSizeCallback(MoreActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onResponse(MarketplaceCartResponse countResponse, boolean isCached) {
    // A cached response does not complete the load, though its count is still applied below.
    if (!isCached) {
      activity.onLoadComplete();
    }

    if (countResponse.isSuccess() && countResponse.getCart() != null) {
      // This destroyed check comes after onLoadComplete, so completion is reported even for a
      // destroyed screen; only the preference and badge updates are skipped.
      if (activity.isActivityDestroyed()) {
        return;
      }

      int count = countResponse.getCart().getNbProducts();
      AppLog.info(MoreActivity.TAG, "updateMarketplaceCartSize = " + count);
      AppPrefs.setCartCount(activity.getApplicationContext(), count);
      activity.adapter.setBadgeCount(R.string.menu_cart, count);
    }
  }
}
