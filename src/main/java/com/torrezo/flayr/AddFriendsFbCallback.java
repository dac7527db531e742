/*
 * Receives the Facebook login result for the add-friends screen. Cancel and error both hide the
 * progress indicator, and error also shows its message. Success stores the access token on the
 * activity and then fetches the friends.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class AddFriendsFbCallback implements FacebookCallback<LoginResult> {
    private final AddFriendsFbActivity activity;

    AddFriendsFbCallback(final AddFriendsFbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.hideProgress();
    }

    @Override
    public void onError(final FacebookException error) {
        activity.hideProgress();
        Toast.makeText(activity, error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(final LoginResult result) {
        activity.accessToken = result.getAccessToken();
        activity.fetchFriends();
    }
}
