/*
 * Saves settings by POSTing the caller's params map to /settings; replies are neither cached nor
 * delivered from cache.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;

public class SettingsRequest extends BaseRequest<BaseResponse> {

    public SettingsRequest(ResponseListener<BaseResponse> ResponseListener,
            ErrorListener errorListener,
            HashMap<String, String> params) {
        super(Request.Method.POST,
                "/settings",
                BaseResponse.class,
                ResponseListener,
                errorListener,
                params);
    }

    /**
     * With shouldDeliverCache also false, execute and send put the request straight on the network
     * queue.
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
