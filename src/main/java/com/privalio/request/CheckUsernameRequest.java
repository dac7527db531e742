/*
 * Checks a username by POSTing it as the single param "username", with no caching and no cached
 * delivery.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class CheckUsernameRequest extends BaseRequest<BaseResponse> {

    public CheckUsernameRequest(String username, ResponseListener<BaseResponse> ResponseListener,
            ErrorListener errorListener) {
        super(Request.Method.POST,
                "/user/check-username",
                BaseResponse.class,
                ResponseListener,
                errorListener,
                buildUsernameParams(username));
        // Cached delivery is off too, so send methods skip the cache lookup by key and go straight
        // to the queue.
        setDeliverCache(false);
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    /**
     * The map starts at capacity 0 and grows on the first put; a null username is stored as a null
     * value.
     */
    private static Map<String, String> buildUsernameParams(String username) {
        HashMap<String, String> result = new HashMap<String, String>(0);
        result.put("username", username);
        return result;
    }
}
