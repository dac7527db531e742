/*
 * On a network error during email login, only the loading state is turned off; no message is
 * shown.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class EmailLoginErrorListener implements ErrorListener {
    private final LoginEmailActivity activity;

    EmailLoginErrorListener(final LoginEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final VolleyError error) {
        activity.setLoading(false);
    }
}
