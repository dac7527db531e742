/*
 * Sends the collection's id as the only parameter, under the key "id", to /collection/delete and
 * hands the listener a plain BaseResponse.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Deletes a collection of the current user. Never cached.
 */
public class CollectionDeleteRequest extends BaseRequest<BaseResponse> {

    public CollectionDeleteRequest(int collectionId, ResponseListener<BaseResponse> listener,
            ErrorListener errorListener) {
        super(1, "/collection/delete", BaseResponse.class, listener, errorListener, deleteParams(collectionId));
        setDeliverCache(false);
    }

    private static Map<String, String> deleteParams(int collectionId) {
        // Capacity 1 fits the single entry; the id is sent as its decimal string, so 42 goes as
        // "42".
        Map<String, String> params = new HashMap<>(1);
        params.put("id", Integer.toString(collectionId));
        return params;
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }
}
