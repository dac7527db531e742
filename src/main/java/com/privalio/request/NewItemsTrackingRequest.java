/*
 * Sends a tracking event by POSTing the caller's params to /tracking/new_items; replies are
 * neither cached nor delivered from cache.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;

public class NewItemsTrackingRequest extends BaseRequest<BaseResponse> {

    public NewItemsTrackingRequest(ResponseListener<BaseResponse> ResponseListener,
            ErrorListener errorListener,
            HashMap<String, String> params) {
        // params is passed on as given; when it is null, enqueue sets no params on the
        // GsonRequest.
        super(Request.Method.POST,
                "/tracking/new_items",
                BaseResponse.class,
                ResponseListener,
                errorListener,
                params);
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
