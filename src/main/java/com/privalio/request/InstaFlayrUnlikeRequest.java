/*
 * Posts a single "id" value to "/instaflayrlist/unlike"; the form matches the like request, and
 * only the path differs.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes back the like of a look (instaflayr list) by its id. Never cached.
 */
public class InstaFlayrUnlikeRequest extends BaseRequest<BaseResponse> {

    public InstaFlayrUnlikeRequest(int lookId, ResponseListener<BaseResponse> listener, ErrorListener errorListener) {
        // Built by a static helper, since a constructor can run no statement before super().
        super(1, "/instaflayrlist/unlike", BaseResponse.class, listener, errorListener, lookParams(lookId));
        setDeliverCache(false);
    }

    private static Map<String, String> lookParams(int lookId) {
        Map<String, String> params = new HashMap<>(1);
        // Decimal text of the look id, e.g. look 42 sends id=42.
        params.put("id", Integer.toString(lookId));
        return params;
    }

    @Override
    protected boolean shouldCache() {
        // Returns false whatever the caller passed, so an unlike reply is not kept through this
        // hook.
        return false;
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }
}
