/*
 * Sends a caller-supplied map to /user/reset-password and expects a BaseResponse. It accepts any
 * Map rather than a HashMap, and both cache hooks answer false.
 */
package com.privalio.request;

import java.util.Map;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

public class ResetPasswordRequest extends BaseRequest<BaseResponse> {
    public ResetPasswordRequest(ResponseListener<BaseResponse> listener, ErrorListener errorListener,
            Map<String, String> params) {
        super(1, "/user/reset-password", BaseResponse.class, listener, errorListener, params);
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
