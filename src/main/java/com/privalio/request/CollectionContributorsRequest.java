package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.UserListResponse;

/**
 * Pages the users the current user can invite to contribute to a collection, 30 per page; current
 * contributors come flagged with is_contributor.
 */
public class CollectionContributorsRequest extends BaseRequest<UserListResponse> {

    public CollectionContributorsRequest(int collectionId, int offset, ResponseListener<UserListResponse> listener,
            ErrorListener errorListener) {
        super(0, "/collection/contributors?id=" + collectionId + "&offset=" + offset + "&limit=30",
                UserListResponse.class, listener, errorListener);
        // Later pages never show a cached copy.
        setDeliverCache(false);
    }

    public CollectionContributorsRequest(int collectionId, ResponseListener<UserListResponse> listener,
            ErrorListener errorListener) {
        this(collectionId, 0, listener, errorListener);
        setDeliverCache(true);
    }
}
