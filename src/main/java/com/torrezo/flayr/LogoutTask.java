package com.torrezo.flayr;

import com.privalio.core.AppNotifier;
import com.privalio.core.FlayrUser;

/**
 * Logs a logout event, clears the stored session, signs the user out and closes the activity.
 */
class LogoutTask implements Runnable{
    final FlayrItExternalState2Activity activity;

    LogoutTask(FlayrItExternalState2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("user").setAction("logout").build());
        FlayrUser.getInstance().logout(activity);
        AppNotifier.getInstance().logout();
        activity.finish();
    }
}
