/*
 * Error listener that only clears ForgottenPasswordActivity's loading state on a network error and
 * shows no message.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class PasswordResetErrorCallback implements ErrorListener{
    final ForgottenPasswordActivity activity;

    PasswordResetErrorCallback(ForgottenPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.setLoading4(false);
    }
}
