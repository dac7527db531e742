/*
 * Handles the server reply to a Google sign-in. On success it records an analytics event and
 * stores the session on a background GooglePlusLoginThread. On failure it shows an error toast and
 * opens RegisterActivityStep2, prefilled from the Google account.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.privalio.core.RegisterParams;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.LoginResponse;
import com.privalio.util.AppLog;

class GooglePlusLoginCallback implements ResponseListener<LoginResponse>{
    final LoginActivity activity;
    final GoogleSignInAccount account;
    GooglePlusLoginCallback(LoginActivity activity, GoogleSignInAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onResponse(LoginResponse response, boolean isFromCache) {
        if (response.isSuccess()) {
            activity.sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory("user")
                    .setAction("login")
                    .setLabel("google_plus")
                    .build());
            // The OAuth and user saving moves to a separate thread; that thread posts the UI
            // completion itself.
            new GooglePlusLoginThread(this, response).start();
        }else{
            Toast.makeText(activity.asContext(), R.string.gp_login_error, Toast.LENGTH_LONG).show();
            // Registration params are built from the account id, server auth code and email, in
            // that order.
            RegisterParams params = RegisterParams.create(account.getId(), account.getServerAuthCode(), account.getEmail());
            params.setName(account.getDisplayName());
            AppLog.debug("MIK_TAG", "photoUrl =" + account.getPhotoUrl());

            // Google may return no photo URL, so the avatar is set only when one exists.
            if (account.getPhotoUrl() != null) {
                params.setAvatarUrl(account.getPhotoUrl().toString());
            }
            Intent intent = RegisterActivityStep2.newIntent(activity.asContext(), 4, params);

            // Same request code as the Facebook path; newIntent gets 4 here where the Facebook
            // path passes 2.
            activity.startActivityForResult(intent, 9666);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            // Loading is cleared after the registration screen has been started.
            activity.showLoading(false);
        }
    }
}
