package com.privalio.ui;

import android.app.Dialog;
import android.view.View;

import com.torrezo.flayr.BaseActivity;

/**
 * Click handler for the rate dialog's needWork button. It closes that dialog first and then opens
 * the feedback prompt, so the two dialogs never overlap.
 */
final class FeedbackPromptListener implements View.OnClickListener{
    final Dialog dialog;
    final BaseActivity activity;

    FeedbackPromptListener(final Dialog dialog, final BaseActivity activity){
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        RateAppHelper.showFeedbackPrompt(activity);
    }
}
