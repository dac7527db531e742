package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.Map;

/**
 * Posts a caller-built map ("old_password", "new_password", "new_password_verification") to change
 * the password. Caching is off both ways.
 */
public class ChangePasswordRequest extends BaseRequest<BaseResponse> {

    public ChangePasswordRequest(ResponseListener<BaseResponse> listener, ErrorListener errorListener,
            Map<String, String> params) {
        super(1, "/user/change-password", BaseResponse.class, listener, errorListener, params);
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
