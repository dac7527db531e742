/*
 * When a login request fails on the network, the login screen turns its loading state off and then
 * shows its login error.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class LoginErrorListener implements ErrorListener {
    private final LoginActivity activity;

    LoginErrorListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final VolleyError volleyError) {
        activity.showLoading(false);

        activity.showLoginError();
    }
}
