package com.privalio.ui;

import android.view.View;

import com.torrezo.flayr.BaseActivity;

/**
 * Click handler that only stores tomorrow as the rate prompt date; the dialog itself is closed by
 * the surrounding wrapper listener.
 */
final class FeedbackLaterListener implements View.OnClickListener{
    final BaseActivity activity;

    FeedbackLaterListener(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RateAppHelper.saveRatePromptDate(activity);
    }
}
