/*
 * POSTs the caller's params to /unflayr with caching and cached delivery both off.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;
import com.privalio.util.AppLog;

import java.util.HashMap;

public class UnflayrRequest extends BaseRequest<BaseResponse> {

    public UnflayrRequest(ResponseListener<BaseResponse> ResponseListener,
            ErrorListener errorListener,
            HashMap<String, String> params) {
        super(Request.Method.POST,
                "/unflayr",
                BaseResponse.class,
                ResponseListener,
                errorListener,
                params);
        // params must be non-null here, because toString is called on it after the request is
        // built.
        AppLog.verbose("dsfg", params.toString());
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
