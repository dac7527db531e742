package com.torrezo.flayr;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.privalio.core.RegisterParams;
import com.privalio.listener.ResponseListener;
import com.privalio.reponse.LoginResponse;
import com.privalio.util.AppLog;

/**
 * Handles the server login after Google sign-in: success saves the session, failure starts
 * registration from the account data.
 */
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
            activity.trackEvent(new com.google.android.gms.analytics.n()
                    .a("user")
                    .b("login")
                    .c("google_plus")
                    .a());
            // Saving the session runs on a worker thread, off the UI thread.
            new GooglePlusLoginThread(this, response).start();
        }else{
            Toast.makeText(activity.getContext(), R.string.gp_login_error, Toast.LENGTH_LONG).show();
            // Account fields pre-fill registration; flow type 4 and request code 9666 identify
            // this path in RegisterActivityStep2.
            RegisterParams params = RegisterParams.create(account.a(), account.f(), account.c());
            params.setDisplayName(account.d());
            AppLog.debug("MIK_TAG", "photoUrl =" + account.e());

            // The photo URL is optional and is set only when present.
            if (account.e() != null) {
                params.setPhotoUrl(account.e().toString());
            }
            Intent intent = RegisterActivityStep2.newIntent(activity.getContext(), 4, params);

            activity.startActivityForResult(intent, 9666);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            activity.showLoading(false);
        }
    }
}
