/*
 * Handles the email login response. On success it sends an analytics event, saves the OAuth data
 * and the user, and then saves the credential, which continues in the credential save callback. On
 * failure it turns loading off and shows the invalid email or password error on the password
 * field.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.reponse.LoginResponse;

class EmailLoginCallback implements ResponseListener<LoginResponse> {
    private final LoginEmailActivity activity;

    EmailLoginCallback(final LoginEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final LoginResponse response, final boolean isFromCache) {
        if (response.isSuccess()) {
            activity.sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("user").setAction("login").setLabel("email").build());
            OAuth.getInstance().save(response.getOauthData(), activity.getApplicationContext());
            FlayrUser.getInstance().setFromLoginResponse(response);
            FlayrUser.getInstance().save(activity);
            // This runs last, so the session is already stored before the credential flow starts.
            activity.saveCredential();
        } else {
            activity.setLoading(false);
            activity.mPasswordTextInputLayout.setError(activity.getString(R.string.invalid_password_email));
        }
    }
}
