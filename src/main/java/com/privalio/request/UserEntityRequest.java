/*
 * Loads a user profile with a GET: the no-argument form asks for /user, and the other two ask for
 * /user/<name>.json or /user/<id>.json.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.UserEntityResponse;

public class UserEntityRequest extends BaseRequest<UserEntityResponse> {

    public UserEntityRequest(ResponseListener<UserEntityResponse> responseListener,
            ErrorListener errorListener) {
        super(Request.Method.GET,
                "/user",
                UserEntityResponse.class,
                responseListener,
                errorListener);
    }

    /**
     * The username is concatenated as given, without URL encoding, so it must already be a valid
     * path segment; "ann" gives /user/ann.json.
     */
    public UserEntityRequest(String username,
            ResponseListener<UserEntityResponse> responseListener,
            ErrorListener errorListener) {
        super(Request.Method.GET,
                "/user/" + username + ".json",
                UserEntityResponse.class,
                responseListener,
                errorListener);
    }

    public UserEntityRequest(int userId, ResponseListener<UserEntityResponse> responseListener,
            ErrorListener errorListener) {
        super(Request.Method.GET,
                "/user/" + userId + ".json",
                UserEntityResponse.class,
                responseListener,
                errorListener);
    }

    /**
     * Matches the base default, so a cached profile is delivered before the network reply unless
     * setDeliverCache(false) is called.
     */
    @Override
    protected boolean shouldCache() {
        return true;
    }
}
