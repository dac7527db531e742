package com.privalio.request.authentication;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.RegisterResponse;
import com.privalio.request.BaseRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Creates an account, by email and password or for a social-network login, and signs it in. The
 * reply holds the user and the OAuth tokens. Never cached.
 */
public class RegisterRequest extends BaseRequest<RegisterResponse> {

    /**
     * How the account is created; the registration screens pass it along as "REGISTER_TYPE".
     */
    public enum TYPE {
        FACEBOOK, INSTAGRAM, GOOGLE_PLUS, EMAIl
    }

    /**
     * Takes a caller-built map ("email", "password", "username", "name", "birthdate",
     * "referral_code", and "fb_id"/"fb_token", "gp_id"/"gp_token" or "ig_id"/"ig_token" for a
     * social account); the type is added as "type", e.g. GOOGLE_PLUS gives "google_plus".
     */
    public RegisterRequest(TYPE type, Map<String, String> params, ResponseListener<RegisterResponse> listener,
            ErrorListener errorListener) {
        super(1, "/user/register", RegisterResponse.class, listener, errorListener, typedParams(type, params));
        setDeliverCache(false);
    }

    private static Map<String, String> typedParams(TYPE type, Map<String, String> params) {
        Map<String, String> typed = new HashMap<>(params);
        typed.put("type", type.name().toLowerCase(Locale.US));
        return typed;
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
