/*
 * Sends a registration map supplied by the caller to /notifications/register and expects a
 * BaseResponse. Both cache hooks answer false, and every parameter comes from the caller.
 */
package com.privalio.request;

import java.util.HashMap;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

public class NotificationsRegisterRequest extends BaseRequest<BaseResponse> {
    public NotificationsRegisterRequest(ResponseListener<BaseResponse> listener, ErrorListener errorListener,
            HashMap<String, String> params) {
        super(1, "/notifications/register", BaseResponse.class, listener, errorListener, params);
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }
}
