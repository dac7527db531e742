package com.privalio.ui;

import android.view.View;

import com.torrezo.flayr.BaseActivity;

/**
 * Click handler for the rate prompt's later button. It clears the stored rate prompt through
 * RateAppHelper and does not set a new date.
 */
final class RateLaterListener implements View.OnClickListener{
    final BaseActivity activity;
    RateLaterListener(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RateAppHelper.clearRatePrompt(activity);
    }
}
