/*
 * Starts an OAuth token refresh on behalf of one BaseRequest.
 */
package com.privalio.request;

import com.privalio.core.OAuth;
import com.privalio.core.RequestManager;
import com.privalio.request.authentication.RefreshTokenRequest;
import com.privalio.util.AppLog;

class TokenRefreshHandler implements TokenRefreshCallback {

    final BaseRequest request;

    TokenRefreshHandler(BaseRequest request) {
        this.request = request;
    }

    /**
     * Parks the request first, then starts a refresh only if none is running, so requests that
     * fail together share one RefreshTokenRequest. The refreshing flag is set before the refresh
     * request is queued, so a request built in the meantime is parked by enqueue.
     */
    @Override
    public void refreshToken() {
        AppLog.debugBanner("BASE FLAYR REQUEST", "refreshToken");
        AppLog.debugBanner("BASE FLAYR REQUEST", "addToWaitingRequest");
        request.waitForOAuth();
        if (!OAuth.getInstance().isRefreshing()) {
            AppLog.debugBanner("BASE FLAYR REQUEST", "REFRESHING TOKEN");
            OAuth.getInstance().setRefreshing(true);
            RefreshTokenRequest refreshRequest = new RefreshTokenRequest(
                    new TokenRefreshSuccessListener(this),
                    new TokenRefreshErrorListener(this));
            RequestManager.getInstance().getRequestQueue().add(refreshRequest);
        }
    }
}
