package com.torrezo.flayr;

import com.privalio.core.AppNotifier;

/**
 * Logs a logout event, signs the user out and closes the activity.
 */
class LogoutTask implements Runnable{
    final FlayrItExternalState2Activity activity;

    LogoutTask(FlayrItExternalState2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getTracker().a(new com.google.android.gms.analytics.n().a("user").b("logout").a());
        AppNotifier.getInstance().logout();
        activity.finish();
    }
}
