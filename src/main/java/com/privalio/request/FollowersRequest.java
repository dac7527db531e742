/*
 * Fetches one 30-user page of a user's followers with a GET that carries user id, offset and page
 * size in the query string.
 */
package com.privalio.request;

import com.android.volley.Request.Method;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.UserListResponse;

public class FollowersRequest extends BaseRequest<UserListResponse> {


    public FollowersRequest(final int userId, int offset, ResponseListener<UserListResponse> listener, final ErrorListener errorListener) {
        super(Method.GET, "/followers?user_id=" + userId + "&offset=" + offset + "&limit=30", UserListResponse.class, listener, errorListener);
        setDeliverCache(false);
    }

    /**
     * First-page shortcut: it delegates with offset 0, then turns cache delivery back on, so only
     * this first page gets the flag set true. For example, user 12 gives
     * /followers?user_id=12&offset=0&limit=30.
     */
    public FollowersRequest(final int userId, ResponseListener<UserListResponse> listener, final ErrorListener errorListener) {
        this(userId, 0, listener, errorListener);
        setDeliverCache(true);
    }

    @Override
    protected boolean shouldCache() {
        return true;
    }
}
