/*
 * Forwards focus changes of the payment screen's date button to the activity, passing whether the
 * view gained or lost focus, so the activity decides what to do.
 */
package com.torrezo.flayr;

import android.view.View;

class DateButtonFocusListener implements View.OnFocusChangeListener {
  final MarketplacePaymentActivity_ViewBinding binding;
  final MarketplacePaymentActivity activity;

  DateButtonFocusListener(MarketplacePaymentActivity_ViewBinding date, MarketplacePaymentActivity
          dateButton) {
    this.binding = date;
    this.activity = dateButton;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    this.activity.onDateButtonFocusChange(hasFocus);
  }
}
