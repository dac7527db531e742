/*
 * Click handler that sends a local broadcast with action ACTION_BAR_MOVE_TO_TOP, which
 * MoveToTopReceiver turns into a scrollToTop call.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

class MoveToTopClickListener implements View.OnClickListener
{
    final BaseActivity activity;

    MoveToTopClickListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent("ACTION_BAR_MOVE_TO_TOP");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
