/*
 * Posts the email and password as two form values to "/user/login" and parses the reply into a
 * LoginResponse; cached-copy delivery is off and both cache hooks return false.
 */
package com.privalio.request.authentication;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.LoginResponse;
import com.privalio.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with email and password. The reply holds the user and the OAuth tokens. Never cached.
 */
public class EmailLoginRequest extends BaseRequest<LoginResponse> {

    public EmailLoginRequest(String email, String password, ResponseListener<LoginResponse> listener,
            ErrorListener errorListener) {
        // The form comes from a static helper, since a constructor can run nothing before super().
        super(1, "/user/login", LoginResponse.class, listener, errorListener,
                loginParams(email, password));
        setDeliverCache(false);
    }

    private static Map<String, String> loginParams(String email, String password) {
        // The values go as given: neither is trimmed or checked for empty here, so that is left to
        // the caller or the server.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        return params;
    }

    @Override
    protected boolean shouldCache() {
        // Fixed false, as in the other sign-in requests, so a reply holding tokens is not kept
        // through this hook.
        return false;
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }
}
