package com.torrezo.flayr;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

/**
 * Result of the Facebook login started from the Facebook switch. With a profile at hand the
 * account is fetched and linked at once; otherwise the profile tracker does it when the profile
 * arrives. Cancel and error put the switches back.
 */
class SocialNetworksLoginCallback implements FacebookCallback<LoginResult> {
    final SocialNetworksActivity activity;

    SocialNetworksLoginCallback(SocialNetworksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        if (Profile.getCurrentProfile() != null) {
            activity.fetchFacebookProfile(Profile.getCurrentProfile(), loginResult.getAccessToken());
        }
    }

    @Override
    public void onCancel() {
        activity.setLoading(false);
        activity.updateSwitches();
    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(activity, error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
        activity.updateSwitches();
    }
}
