/*
 * Debounced click handler for the payment screen's date button; each click that passes the
 * debounce is forwarded to the activity's onDateButtonClick.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DateButtonClickListener extends DebouncingOnClickListener {
  final MarketplacePaymentActivity_ViewBinding binding;
  final MarketplacePaymentActivity activity;

  DateButtonClickListener(MarketplacePaymentActivity_ViewBinding cc, MarketplacePaymentActivity
          dateButton) {
    this.binding = cc;
    this.activity = dateButton;
  }

  @Override
  public void doClick(View v) {
    this.activity.onDateButtonClick();
  }
}
