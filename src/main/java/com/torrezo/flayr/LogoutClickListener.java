/*
 * Logout handler for ProfileSettingsActivity that runs FlayrUser's logout and then AppNotifier's
 * logout before closing the screen.
 */
package com.torrezo.flayr;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.privalio.core.AppNotifier;
import com.privalio.core.FlayrUser;

/**
 * Logs analytics, clears the stored session and logs out, then closes the settings screen.
 */
class LogoutClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;
    LogoutClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The user/logout event is sent before either logout call runs.
        activity.sendAnalyticsEvent(new HitBuilders.EventBuilder().setCategory("user").setAction("logout").build());
        FlayrUser.getInstance().logout(activity);
        AppNotifier.getInstance().logout();
        // Finishing comes last, so both logout calls have returned before the settings screen
        // closes.
        activity.finish();
    }
}
