/*
 * Unregisters notifications by POSTing the caller's params to /notifications/unregister, with
 * caching and cached delivery both off.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;

public class UnregisterNotificationsRequest extends BaseRequest<BaseResponse> {

    public UnregisterNotificationsRequest(ResponseListener<BaseResponse> ResponseListener,
            ErrorListener errorListener,
            HashMap<String, String> params) {
        super(Request.Method.POST,
                "/notifications/unregister",
                BaseResponse.class,
                ResponseListener,
                errorListener,
                params);
    }

    /**
     * Both hooks are false, so execute and send queue the network request without reading any
     * cached copy.
     */
    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }
}
