/*
 * Pages through friend suggestions for the current user, 20 per page.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.core.FlayrUser;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.UserListResponse;

public class SuggestedFriendsRequest extends BaseRequest<UserListResponse> {

    public SuggestedFriendsRequest(ResponseListener<UserListResponse> responseListener,
            ErrorListener errorListener) {
        // Delegates with offset 0, which turns cached delivery off, then turns it back on, so only
        // this first-page form shows a cached copy first.
        this(0, responseListener, errorListener);
        setDeliverCache(true);
    }

    /**
     * The user id is read from the current user when the request is built, so a user must be set;
     * user 5 at offset 20 gives /suggested-friends?user_id=5&limit=20&offset=20.
     */
    public SuggestedFriendsRequest(int offset,
            ResponseListener<UserListResponse> responseListener,
            ErrorListener errorListener) {
        // The offset argument is put into the URL so each call fetches the requested page.
        super(Request.Method.GET,
                "/suggested-friends?user_id=" + FlayrUser.getInstance().getUser().getId() + "&limit=20"
                        + "&offset=" + offset,
                UserListResponse.class,
                responseListener,
                errorListener);
        setDeliverCache(false);
    }
}
