/*
 * Waits for Facebook's current profile to become available. It then fetches that profile with the
 * current access token, stops the activity's access token tracker, and clears the loading state.
 */
package com.torrezo.flayr;

import com.facebook.AccessToken;
import com.facebook.Profile;

class ProfileChangeTracker2 extends com.facebook.ProfileTracker {
    final SocialNetworksActivity activity;

    ProfileChangeTracker2(SocialNetworksActivity socialNetworksActivity) {
        this.activity = socialNetworksActivity;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        // A null profile is ignored, so nothing is fetched until a real profile arrives.
        if (currentProfile != null) {
            Profile.setCurrentProfile(currentProfile);
            this.activity.fetchFacebookProfile(Profile.getCurrentProfile(), AccessToken.getCurrentAccessToken());
            this.activity.accessTokenTracker.stopTracking();
            this.activity.setLoading(false);
        }
    }
}
