package com.torrezo.flayr;

import com.facebook.AccessToken;
import com.facebook.Profile;

class ProfileChangeTracker2 extends com.facebook.as {
    final SocialNetworksActivity activity;

    ProfileChangeTracker2(SocialNetworksActivity socialNetworksActivity) {
        this.activity = socialNetworksActivity;
    }

    @Override
    protected void a(Profile oldProfile, Profile currentProfile) {
        if (currentProfile != null) {
            Profile.a(currentProfile);
            this.activity.fetchFacebookProfile(Profile.a(), AccessToken.a());
            // Tracking stops once the profile is handled, so the fetch is not repeated.
            this.activity.accessTokenTracker.b();
            this.activity.setLoading(false);
        }
    }
}
