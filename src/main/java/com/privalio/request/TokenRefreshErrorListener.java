/*
 * Handles a failed refresh-token request. It reports the error to the triggering request's
 * listener if one exists, clears that request's running flag, then tells OAuth the refresh failed.
 */
package com.privalio.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.privalio.core.OAuth;

class TokenRefreshErrorListener implements Response.ErrorListener {

    final TokenRefreshHandler handler;

    TokenRefreshErrorListener(TokenRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (handler.request.errorListener != null) {
            handler.request.errorListener.onError(error);
        }
        handler.request.running = false;
        // Runs last, after the triggering request has been told of the error.
        OAuth.getInstance().onTokenRefreshFailed();
    }
}
