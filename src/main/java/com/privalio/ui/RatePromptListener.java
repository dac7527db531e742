package com.privalio.ui;

import android.app.Dialog;
import android.view.View;

import com.torrezo.flayr.BaseActivity;

/**
 * Click handler for the rate dialog's ok button. It dismisses the dialog first and then opens the
 * follow-up prompt to rate in the store.
 */
final class RatePromptListener implements View.OnClickListener{
    final Dialog dialog;
    final BaseActivity activity;
    RatePromptListener(final Dialog dialog, final BaseActivity activity){
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        RateAppHelper.showRatePrompt(activity);
    }
}
