/*
 * Handles the server's login response for an Instagram sign-in. Success sends an analytics event
 * and hands the response to a background thread, which stores the session and then completes the
 * login on the UI thread. Error 223 with a comma in its value opens registration step two with the
 * Instagram user id, the token and the email given to the constructor. Every other error only
 * turns loading off.
 */
package com.torrezo.flayr;

import android.content.Intent;

import com.privalio.callback.ResponseListener;
import com.privalio.core.RegisterParams;
import com.privalio.reponse.LoginResponse;
import com.privalio.util.AppLog;

class InstagramLoginCallback implements ResponseListener<LoginResponse> {
    /**
     * This field is package-visible so that the token thread and its completion runnable can reach
     * the activity.
     */
    final LoginActivity activity;
    private final String email;

    InstagramLoginCallback(final LoginActivity activity, final String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onResponse(final LoginResponse response, final boolean isFromCache) {
        if (response.isSuccess()) {
            activity.sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("user").setAction("login").setLabel("instagram").build());
            new InstagramTokenThread(this, response).start();
        } else {
            // Error 223 carries "userId,token" of an Instagram account that still has to register
            if (response.getErrorCode() == 223 && response.getErrorValue().contains(",")) {
                // For example, "123,abc" gives user id "123" and token "abc"; any parts after a
                // second comma are ignored.
                final String[] errorSubs = response.getErrorValue().split(",");
                final String instagramUserId = errorSubs[0];
                final String instagramToken = errorSubs[1];

                AppLog.debug("DEV_TAG", "instagramUserId =" + instagramUserId);
                AppLog.debug("DEV_TAG", "instagramToken received");

                final RegisterParams params = RegisterParams.createWithReferral(instagramUserId, instagramToken, null, email);

                final Intent intent = RegisterActivityStep2.newIntent(activity, 3, params);
                // The registration screen's result comes back to the login activity under request
                // code 9666.
                activity.startActivityForResult(intent, 9666);
                activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);

                // Loading is turned off only after the next screen has been started.
                activity.showLoading(false);

            } else {
                AppLog.debug("DEV_TAG", "error value = " + response.getErrorValue());

                activity.showLoading(false);

            }
        }
    }
}
