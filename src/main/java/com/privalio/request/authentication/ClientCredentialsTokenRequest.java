/*
 * Posts only grant_type=client_credentials to "/oauth/v2/token" and parses the reply into an
 * OAuthDataEntity; no user name or password goes in the form.
 */
package com.privalio.request.authentication;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.OAuthDataEntity;
import com.privalio.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the token endpoint for an anonymous (guest) session with the client credentials grant.
 * Never cached.
 */
public class ClientCredentialsTokenRequest extends BaseRequest<OAuthDataEntity> {

    public ClientCredentialsTokenRequest(ResponseListener<OAuthDataEntity> listener, ErrorListener errorListener) {
        // The single-entry form is built by a static helper, as no statement can run before
        // super().
        super(1, "/oauth/v2/token", OAuthDataEntity.class, listener, errorListener, grantParams());
        setDeliverCache(false);
    }

    private static Map<String, String> grantParams() {
        Map<String, String> params = new HashMap<>(1);
        // client_credentials is the OAuth 2.0 grant in which a client gets a token for itself,
        // without any user login.
        params.put("grant_type", "client_credentials");
        return params;
    }

    @Override
    protected boolean shouldCache() {
        // Returns false for every instance, so a token reply is not kept through this hook.
        return false;
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }
}
