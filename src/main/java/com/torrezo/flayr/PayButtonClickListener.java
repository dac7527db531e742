/*
 * Debounced click handler for the pay button; each click that passes the debounce calls the
 * payment activity's onPayButtonClick.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayButtonClickListener extends DebouncingOnClickListener {
  final MarketplacePaymentActivity_ViewBinding binding;
  final MarketplacePaymentActivity activity;

  PayButtonClickListener(MarketplacePaymentActivity_ViewBinding view,
      MarketplacePaymentActivity cc) {
    this.binding = view;
    this.activity = cc;
  }

  @Override
  public void doClick(View v) {
    this.activity.onPayButtonClick();
  }
}
