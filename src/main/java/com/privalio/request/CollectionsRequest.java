package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CollectionListResponse;

/**
 * All collections a user can add products to (owned or shared with them), in one page of up to
 * 100, for the collection picker. Never cached, so a new collection shows at once.
 */
public class CollectionsRequest extends BaseRequest<CollectionListResponse> {

    public CollectionsRequest(int userId, ResponseListener<CollectionListResponse> listener,
            ErrorListener errorListener) {
        super(0, "collection/list?user_id=" + userId + "&type=all&offset=0&limit=100",
                CollectionListResponse.class, listener, errorListener);
        setDeliverCache(false);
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
