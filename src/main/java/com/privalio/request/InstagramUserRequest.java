/*
 * Asks Instagram, through a GET to users/self, for the account that owns an access token, and maps
 * the reply onto InstagramUserResponse.
 */
package com.privalio.request;

import com.privalio.core.ApiConfig;

import com.android.volley.Request.Method;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;

public class InstagramUserRequest extends BaseRequest<InstagramUserResponse> {

    public InstagramUserRequest(final String accessToken, ResponseListener<InstagramUserResponse> listener, final ErrorListener errorListener) {
        super(
                Method.GET,
                ApiConfig.INSTAGRAM_URL + "/v1/users/self/?access_token=" + accessToken,
                InstagramUserResponse.class,
                listener,
                errorListener
        );
    }

    /**
     * Marks the URL as complete, since it already starts with the Instagram host from ApiConfig.
     */
    @Override
    public boolean isAbsoluteUrl() {
        return true;
    }
}
