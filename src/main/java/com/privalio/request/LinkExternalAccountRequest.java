/*
 * Links an external login to the account by posting credentials specific to each provider, and
 * expects a login response back. Both cache overrides return false.
 */
package com.privalio.request;

import com.android.volley.Request.Method;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.LoginResponse;

import java.util.HashMap;
import java.util.Map;

public class LinkExternalAccountRequest extends BaseRequest<LoginResponse> {
    public LinkExternalAccountRequest(final String provider, final String id, final String token, final ResponseListener<LoginResponse> listener, final ErrorListener errorListener) {
        super(Method.POST,
                "/user/link-external-account",
                LoginResponse.class,
                listener,
                errorListener,
                buildLinkParams(provider, id, token)
        );
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }

    /**
     * Maps the provider name to its parameter keys. For example, facebook with id 77 and token t
     * gives fb_id=77 and fb_token=t, and googleplus does the same under gp_. Instagram sends only
     * the token as ig_redirect and ignores the id, and any other name yields an empty map. The
     * provider must be non-null, because a switch on a null String throws NullPointerException.
     */
    public static Map<String, String> buildLinkParams(final String provider, final String id, final String token) {
        HashMap<String, String> params = new HashMap<>(2);

        switch (provider) {
            case "googleplus":
                params.put("gp_id", id);
                params.put("gp_token", token);
                break;
            case "facebook":
                params.put("fb_id", id);
                params.put("fb_token", token);
                break;
            case "instagram":
                params.put("ig_redirect", token);
                break;
            default:
                break;
        }

        return params;
    }
}
