package com.torrezo.flayr;

import android.view.View;

import com.google.android.gms.analytics.n;
import com.privalio.core.AppNotifier;

/**
 * Logs analytics before logging out, then closes the settings screen.
 */
class LogoutClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;
    LogoutClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent(new n().a("user").b("logout").a());
        AppNotifier.getInstance().logout();
        activity.finish();
    }
}
