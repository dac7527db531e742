/*
 * Error listener for LoginActivity that calls showLoginError on any network error and leaves the
 * loading state unchanged.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class LoginErrorCallback implements ErrorListener{
    final LoginActivity activity;

    LoginErrorCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.showLoginError();
    }
}
