/*
 * Handles the reply to a refresh-token request. On success OAuth is told the token was refreshed;
 * otherwise the triggering request stops running, OAuth is told the refresh failed and the app
 * logs out.
 */
package com.privalio.request;

import com.android.volley.Response;
import com.privalio.core.AppNotifier;
import com.privalio.core.OAuth;
import com.privalio.reponse.BaseResponse;

class TokenRefreshSuccessListener implements Response.Listener {

    final TokenRefreshHandler handler;

    TokenRefreshSuccessListener(TokenRefreshHandler handler) {
        this.handler = handler;
    }

    public void handleRefreshResponse(BaseResponse response) {
        if (response.isSuccess()) {
            OAuth.getInstance().onTokenRefreshed();
        } else {
            handler.request.running = false;
            OAuth.getInstance().onTokenRefreshFailed();
            AppNotifier.getInstance().logout();
        }
    }

    /**
     * The raw Listener type hands back an Object, and the cast expects the refresh request to
     * yield a BaseResponse.
     */
    @Override
    public void onResponse(Object response) {
        this.handleRefreshResponse((BaseResponse) response);
    }
}
