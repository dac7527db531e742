/*
 * Deferred logout step: it records a user/logout analytics event and asks AppNotifier to announce
 * the logout with the given intent. It finishes the activity only when the activity says it
 * should.
 */
package com.torrezo.flayr;

import android.content.Intent;

import com.privalio.core.AppNotifier;

class LogoutRunnable implements Runnable
{
    final BaseActivity activity;
    final Intent intent;

    LogoutRunnable(BaseActivity activity, Intent intent)
    {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run()
    {
        activity.sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("user").setAction("logout").build());
        AppNotifier.getInstance().notifyLogout(false, intent);
        if (activity.shouldFinishOnLogout()) {
            activity.finish();
        }

    }
}
