/*
 * Hook passed to each GsonRequest so that a token refresh can be started for its BaseRequest.
 */
package com.privalio.request;

public interface TokenRefreshCallback {

    public void refreshToken();
}
