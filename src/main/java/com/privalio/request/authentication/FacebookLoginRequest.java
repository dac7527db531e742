package com.privalio.request.authentication;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.LoginResponse;
import com.privalio.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with the Facebook id and token the Facebook SDK handed the app; an unknown account
 * fails so the caller can register it. The reply holds the user and the OAuth tokens. Never
 * cached.
 */
public class FacebookLoginRequest extends BaseRequest<LoginResponse> {

    public FacebookLoginRequest(String facebookId, String facebookToken, String email, ResponseListener<LoginResponse> listener,
            ErrorListener errorListener) {
        super(1, "/user/login/facebook", LoginResponse.class, listener, errorListener,
                loginParams(facebookId, facebookToken, email));
        setDeliverCache(false);
    }

    private static Map<String, String> loginParams(String facebookId, String facebookToken, String email) {
        Map<String, String> params = new HashMap<>();
        params.put("fb_id", facebookId);
        params.put("fb_token", facebookToken);
        params.put("email", email);
        return params;
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }
}
