/*
 * Broadcast receiver that scrolls its BaseFragment to the top when an intent with action
 * ACTION_BAR_MOVE_TO_TOP arrives, but only while the fragment's user-visible hint is set. Intents
 * with any other action, or none, are ignored.
 */
package com.privalio.fragment.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class MoveToTopReceiver extends BroadcastReceiver {

    final BaseFragment fragment;

    MoveToTopReceiver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.getUserVisibleHint() && !TextUtils.isEmpty(intent.getAction()) && TextUtils.equals("ACTION_BAR_MOVE_TO_TOP", intent.getAction()))
            fragment.scrollToTop();
    }
}
