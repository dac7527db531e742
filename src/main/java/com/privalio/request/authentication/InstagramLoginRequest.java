package com.privalio.request.authentication;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.LoginResponse;
import com.privalio.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with an Instagram authorization code. An unknown Instagram account fails with error
 * 223 and "instagram user id,token" as error value, for the registration. The reply holds the
 * user and the OAuth tokens. Never cached.
 */
public class InstagramLoginRequest extends BaseRequest<LoginResponse> {

    public InstagramLoginRequest(String authorizationCode, ResponseListener<LoginResponse> listener,
            ErrorListener errorListener) {
        super(1, "/user/login/instagram", LoginResponse.class, listener, errorListener,
                loginParams(authorizationCode));
        setDeliverCache(false);
    }

    private static Map<String, String> loginParams(String authorizationCode) {
        Map<String, String> params = new HashMap<>();
        params.put("code", authorizationCode);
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
