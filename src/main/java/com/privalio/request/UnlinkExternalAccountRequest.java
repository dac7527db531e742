/*
 * Unlinks an external account by POSTing the service name and expects a LoginResponse back.
 * Replies are neither cached nor delivered from cache.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.LoginResponse;

import java.util.HashMap;
import java.util.Map;

public class UnlinkExternalAccountRequest extends BaseRequest<LoginResponse> {

    public UnlinkExternalAccountRequest(String serviceName,
            ResponseListener<LoginResponse> ResponseListener,
            ErrorListener errorListener) {
        super(Request.Method.POST,
                "/user/unlink-external-account",
                LoginResponse.class,
                ResponseListener,
                errorListener, buildServiceParams(serviceName));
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
     * Public so callers can reuse it. It builds a single-entry map with key "service", sized for
     * that one entry, and a null name is stored as a null value.
     */
    public static Map<String, String> buildServiceParams(String serviceName) {
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("service", serviceName);
        return params;
    }
}
