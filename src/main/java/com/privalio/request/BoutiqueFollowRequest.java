/*
 * Follows a boutique by POSTing the caller's params map to /boutique/follow. It keeps the base
 * defaults, so the reply is cached and a cached copy may be delivered first.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;

public class BoutiqueFollowRequest extends BaseRequest<BaseResponse> {

    public BoutiqueFollowRequest(ResponseListener<BaseResponse> ResponseListener,
            ErrorListener errorListener,
            HashMap<String, String> params) {
        super(Request.Method.POST,
                "/boutique/follow",
                BaseResponse.class,
                ResponseListener,
                errorListener,
                params);
    }
}
