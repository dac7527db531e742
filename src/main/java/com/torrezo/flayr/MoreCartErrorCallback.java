/*
 * When the cart-size request fails, it still reports the load as complete to the more screen.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class MoreCartErrorCallback implements ErrorListener {
  final MoreActivity activity;

  MoreCartErrorCallback(MoreActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onError(VolleyError e) {
    activity.onLoadComplete();
  }
}
