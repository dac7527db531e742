package com.privalio.ui;

import android.view.View;

import com.torrezo.flayr.BaseActivity;

/**
 * Click handler that opens the store rating intent and then saves tomorrow as the next prompt
 * date.
 */
final class RateStoreListener implements View.OnClickListener{
    final BaseActivity activity;

    RateStoreListener(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RateAppHelper.openRateStore(activity);
    }
}
