/*
 * Sends a collection's id, new title and private flag as three form values to
 * "/collection/update". Cached-copy delivery is turned off in the constructor, and both cache
 * hooks are overridden to return false.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the title and the private flag of a collection. Never cached.
 */
public class CollectionSaveRequest extends BaseRequest<BaseResponse> {

    public CollectionSaveRequest(int collectionId, String title, boolean isPrivate,
            ResponseListener<BaseResponse> listener, ErrorListener errorListener) {
        super(1, "/collection/update", BaseResponse.class, listener, errorListener,
                saveParams(collectionId, title, isPrivate));
        setDeliverCache(false);
    }

    private static Map<String, String> saveParams(int collectionId, String title, boolean isPrivate) {
        // Sized for the three entries put below.
        Map<String, String> params = new HashMap<>(3);
        params.put("id", Integer.toString(collectionId));
        params.put("title", title);
        // The boolean goes as "1" or "0", so a private collection sends private=1 and a public one
        // private=0.
        params.put("private", isPrivate ? "1" : "0");
        return params;
    }

    @Override
    protected boolean shouldCache() {
        // Returns false for every instance, since no constructor argument can switch caching on.
        return false;
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }
}
