package com.privalio.ui;

import android.view.View;

import com.torrezo.flayr.BaseActivity;

/**
 * Click handler that starts a feedback email through RateAppHelper, which also saves tomorrow as
 * the next prompt date.
 */
final class FeedbackEmailListener implements View.OnClickListener{
    final BaseActivity activity;

    FeedbackEmailListener(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RateAppHelper.sendFeedbackEmail(activity);
    }
}
