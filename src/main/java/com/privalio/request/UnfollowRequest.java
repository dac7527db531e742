/*
 * Sends a GET to /unfollow that carries the user id, with caching and cached delivery both off,
 * the same settings FollowRequest uses.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

public class UnfollowRequest extends BaseRequest<BaseResponse> {

    public UnfollowRequest(int userId, ResponseListener<BaseResponse> ResponseListener,
            ErrorListener errorListener) {
        super(Request.Method.GET,
                "/unfollow?user_id=" + userId,
                BaseResponse.class,
                ResponseListener,
                errorListener);
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    /**
     * Returns a constant, so setDeliverCache calls have no effect.
     */
    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }
}
