package com.privalio.request.authentication;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.LoginResponse;
import com.privalio.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with the Google id and token the Google sign-in handed the app; an unknown account
 * fails so the caller can register it. The reply holds the user and the OAuth tokens. Never
 * cached.
 */
public class GooglePlusLoginRequest extends BaseRequest<LoginResponse> {

    public GooglePlusLoginRequest(String googleId, String googleToken, String email, ResponseListener<LoginResponse> listener,
            ErrorListener errorListener) {
        super(1, "/user/login/google-plus", LoginResponse.class, listener, errorListener,
                loginParams(googleId, googleToken, email));
        setDeliverCache(false);
    }

    private static Map<String, String> loginParams(String googleId, String googleToken, String email) {
        Map<String, String> params = new HashMap<>();
        params.put("gp_id", googleId);
        params.put("gp_token", googleToken);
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
