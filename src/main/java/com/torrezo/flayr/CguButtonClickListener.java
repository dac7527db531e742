/*
 * Forwards clicks on the terms button to the payment activity's onCguButtonClick. Because it
 * extends the debouncing base, rapid repeat taps are ignored and only doClick holds the action.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CguButtonClickListener extends DebouncingOnClickListener {
  final MarketplacePaymentActivity_ViewBinding binding;
  final MarketplacePaymentActivity activity;

  CguButtonClickListener(MarketplacePaymentActivity_ViewBinding cgu,
      MarketplacePaymentActivity cc) {
    this.binding = cgu;
    this.activity = cc;
  }

  @Override
  public void doClick(View v) {
    this.activity.onCguButtonClick();
  }
}
