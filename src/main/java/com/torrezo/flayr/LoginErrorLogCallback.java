/*
 * Error listener that writes the Volley error to the app log under the LoginActivity tag and
 * changes no UI.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;
import com.privalio.util.AppLog;

class LoginErrorLogCallback implements ErrorListener{
    final LoginActivity activity;

    LoginErrorLogCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        AppLog.error("LoginActivity", "onErrorResponse " + error);
    }
}
