/*
 * Posts the collection id alone to "/collection/leave"; no user id is put in the form, only the
 * collection's.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Removes the current user from the contributors of a collection. Never cached.
 */
public class LeaveCollectionRequest extends BaseRequest<BaseResponse> {

    public LeaveCollectionRequest(int collectionId, ResponseListener<BaseResponse> listener,
            ErrorListener errorListener) {
        // The form map is built by a static helper because nothing can run before super() in a
        // constructor.
        super(1, "/collection/leave", BaseResponse.class, listener, errorListener, collectionParams(collectionId));
        setDeliverCache(false);
    }

    private static Map<String, String> collectionParams(int collectionId) {
        Map<String, String> params = new HashMap<>(1);
        // The id goes as decimal text, e.g. collection 12 sends id=12.
        params.put("id", Integer.toString(collectionId));
        return params;
    }

    @Override
    protected boolean shouldCache() {
        // Fixed false, so caching depends on no constructor state.
        return false;
    }

    @Override
    protected boolean shouldDeliverCache() {
        // This override never reads the flag set in the constructor; it returns false on its own.
        return false;
    }
}
