/*
 * Follows a user with a GET to /follow that carries the user id in the query. Caching and cached
 * delivery are both off.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

public class FollowRequest extends BaseRequest<BaseResponse> {

    public FollowRequest(int userId, ResponseListener<BaseResponse> ResponseListener,
            ErrorListener errorListener) {
        super(Request.Method.GET,
                "/follow?user_id=" + userId,
                BaseResponse.class,
                ResponseListener,
                errorListener);
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    /**
     * A constant false here means any setDeliverCache call has no effect.
     */
    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }
}
