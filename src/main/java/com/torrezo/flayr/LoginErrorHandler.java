/*
 * Error listener for LoginActivity: on any network error it shows the login error, then clears the
 * loading state.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class LoginErrorHandler implements ErrorListener{
    final LoginActivity activity;

    LoginErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.showLoginError();
        activity.showLoading(false);
    }
}
