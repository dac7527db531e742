/*
 * Unfollows a boutique by POSTing the caller's params to /boutique/unfollow, keeping replies out
 * of the cache.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;
import com.privalio.util.AppLog;

import java.util.HashMap;

public class BoutiqueUnfollowRequest extends BaseRequest<BaseResponse> {

    public BoutiqueUnfollowRequest(ResponseListener<BaseResponse> ResponseListener,
            ErrorListener errorListener,
            HashMap<String, String> params) {
        super(Request.Method.POST,
                "/boutique/unfollow",
                BaseResponse.class,
                ResponseListener,
                errorListener,
                params);
        // params must be non-null here, because toString is called on it after the request is
        // built.
        AppLog.info("unfollow", params.toString());
    }

    /**
     * Replies are not stored, so no cached copy exists for a later send to deliver.
     */
    @Override
    protected boolean shouldCache() {
        return false;
    }

}
