/*
 * Posts caller-built parameters to the gamification invitation endpoint and expects only the
 * common base response. The map is forwarded as given, and both cache overrides return false.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;

public class InvitationRequest extends BaseRequest<BaseResponse> {
    public InvitationRequest(final ResponseListener<BaseResponse> listener, final ErrorListener errorListener, final HashMap<String, String> params) {
        super(Request.Method.POST, "/gamification/invitation", BaseResponse.class, listener, errorListener, params);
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
