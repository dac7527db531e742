/*
 * Runnable that reloads ProfileActivity.user from the FlayrUser singleton and assigns it before
 * calling refreshProfile(true).
 */
package com.torrezo.flayr;

import com.privalio.core.FlayrUser;

class ProfileLoadRunnable implements Runnable {
    final ProfileActivity activity;
    ProfileLoadRunnable(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.user = FlayrUser.getInstance().getUser();
        activity.refreshProfile(true);
    }
}
