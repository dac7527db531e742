/*
 * Handles the server reply to a Facebook login. On success it records an analytics event, stores
 * the OAuth data and user details, then finishes the login on the UI thread through
 * FacebookLoginFinishTask. On failure it stops the loading state and opens RegisterActivityStep2
 * with the Facebook names and email, so the user can register instead.
 */
package com.torrezo.flayr;

import android.content.Intent;

import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.core.RegisterParams;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.LoginResponse;

class FacebookLoginCallback implements ResponseListener<LoginResponse>{
    final LoginActivity activity;
    final String firstName;
    final String lastName;
    final String email;

    FacebookLoginCallback(LoginActivity activity, String firstName, String lastName, String email) {
        this.activity = activity;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    @Override
    public void onResponse(LoginResponse response, boolean isFromCache) {

        if (response.isSuccess()) {
            activity.sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory("user")
                    .setAction("login")
                    .setLabel("facebook")
                    .build());
            // OAuth data is saved first, then FlayrUser is updated from the reply and persisted;
            // update must come before save, or the stored user would lack the new details.
            OAuth.getInstance().save(response.getOauthData(), activity);
            FlayrUser.getInstance().update(response);
            FlayrUser.getInstance().save(activity);
            // Login completion touches views, so it is posted to the UI thread rather than run in
            // this callback.
            activity.runOnUiThread(new FacebookLoginFinishTask(this));
        } else {
            activity.showLoading(false);
            // The registration form is prefilled from the names and email captured when this
            // callback was created.
            RegisterParams params = RegisterParams.create(firstName, lastName, email);
            // The display name comes from FlayrUser's current first and last names, not from the
            // firstName and lastName fields above.
            params.setName(activity.buildDisplayName(FlayrUser.getInstance().getFirstName(), FlayrUser.getInstance().getLastName()));
            Intent intent = RegisterActivityStep2.newIntent(activity.asContext(), 2, params);
            // Request code 9666 is also used by the Google login path; that path passes 4 to
            // newIntent where this one passes 2.
            activity.startActivityForResult(intent, 9666);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

}
