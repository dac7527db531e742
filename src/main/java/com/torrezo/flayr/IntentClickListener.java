package com.torrezo.flayr;

import android.content.Intent;
import android.view.View;

/**
 * Hands the fixed intent to the activity's ensureSignedIn on every click, so one intent can be
 * launched repeatedly.
 */
class IntentClickListener implements View.OnClickListener
{
    final BaseActivity activity;
    final Intent intent;

    IntentClickListener(BaseActivity activity, Intent intent)
    {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v)
    {
        activity.ensureSignedIn(intent);
    }
}
