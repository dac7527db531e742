/*
 * Local-broadcast receiver that scrolls its activity to the top when an ACTION_BAR_MOVE_TO_TOP
 * intent arrives, as sent by MoveToTopClickListener.
 */
package com.torrezo.flayr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class MoveToTopReceiver extends BroadcastReceiver
{
    final BaseActivity activity;

    MoveToTopReceiver(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Intents with no action or any other action are ignored.
        if (!TextUtils.isEmpty(intent.getAction())
                && TextUtils.equals("ACTION_BAR_MOVE_TO_TOP", intent.getAction())) {
            activity.scrollToTop();
        }
    }
}
