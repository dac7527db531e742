/*
 * Sends a notification-settings map supplied by the caller to /notifications/settings and expects
 * a BaseResponse. Both cache hooks are fixed to false, and the request adds no fields of its own.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;

public class NotificationSettingsRequest2 extends BaseRequest<BaseResponse> {
    public NotificationSettingsRequest2(ResponseListener<BaseResponse> listener, ErrorListener errorListener,
            HashMap<String, String> params) {
        super(1, "/notifications/settings", BaseResponse.class, listener, errorListener, params);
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
