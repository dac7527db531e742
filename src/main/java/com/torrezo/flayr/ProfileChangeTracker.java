/*
 * Reacts to Facebook profile changes. Each non-null new profile is made current, its details are
 * requested with the current access token, and the login screen's access token tracker is stopped.
 * A null new profile is ignored.
 */
package com.torrezo.flayr;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.ProfileTracker;

class ProfileChangeTracker extends ProfileTracker {
    private final LoginActivity activity;

    ProfileChangeTracker(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onCurrentProfileChanged(final Profile oldProfile, final Profile newProfile) {
        if (newProfile != null) {
            Profile.setCurrentProfile(newProfile);
            Profile profile = Profile.getCurrentProfile();
            activity.requestFacebookUserInfo(profile, AccessToken.getCurrentAccessToken());
            activity.accessTokenTracker.stopTracking();
        }
    }
}
