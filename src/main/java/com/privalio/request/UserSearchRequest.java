/*
 * Searches users, 25 per page.
 */
package com.privalio.request;

import android.net.Uri;

import com.android.volley.Request.Method;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.UserListResponse;

public class UserSearchRequest extends BaseRequest<UserListResponse> {

    public UserSearchRequest(
            String searchString,
            ResponseListener<UserListResponse> responseListener,
            ErrorListener errorListener) {
        // The first-page form sends no offset and turns cached delivery on; "bob" gives
        // /search/user?&limit=25&search_string=bob.
        super(Method.GET,
                "/search/user?" + "&limit=25&search_string=" + Uri.encode(searchString),
                UserListResponse.class,
                responseListener,
                errorListener);
        setDeliverCache(true);
    }

    public UserSearchRequest(
            String searchString,
            int offset,
            ResponseListener<UserListResponse> responseListener,
            ErrorListener errorListener) {
        // The offset form turns cached delivery off; "bob" at offset 25 gives
        // /search/user?offset=25&limit=25&search_string=bob.
        super(Method.GET,
                "/search/user?" + "offset=" + offset + "&limit=25&search_string="
                        + Uri.encode(searchString),
                UserListResponse.class,
                responseListener,
                errorListener);
        setDeliverCache(false);
    }
}
