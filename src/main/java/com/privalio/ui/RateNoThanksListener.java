package com.privalio.ui;

import android.app.Dialog;
import android.view.View;

import com.torrezo.flayr.BaseActivity;

/**
 * Click handler for the rate dialog's skip button. It closes that dialog itself, because no
 * wrapper does it, and then clears the stored rate prompt.
 */
final class RateNoThanksListener implements View.OnClickListener{
    final Dialog dialog;
    final BaseActivity activity;
    RateNoThanksListener(final Dialog dialog, final BaseActivity activity){
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        RateAppHelper.clearRatePrompt(activity);
    }
}
