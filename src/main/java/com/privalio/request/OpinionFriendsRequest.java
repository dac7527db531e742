package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.UserListResponse;

/**
 * Pages the users the current user can ask for an opinion on a collection, 30 per page; users
 * already asked come flagged with opinion_asked.
 */
public class OpinionFriendsRequest extends BaseRequest<UserListResponse> {

    public OpinionFriendsRequest(int collectionId, int offset, ResponseListener<UserListResponse> listener,
            ErrorListener errorListener) {
        super(0, "/collection/opinion-friends?id=" + collectionId + "&offset=" + offset + "&limit=30",
                UserListResponse.class, listener, errorListener);
        // Later pages never show a cached copy.
        setDeliverCache(false);
    }

    public OpinionFriendsRequest(int collectionId, ResponseListener<UserListResponse> listener,
            ErrorListener errorListener) {
        this(collectionId, 0, listener, errorListener);
        setDeliverCache(true);
    }

    /**
     * Sends a further page, which is appended to the list; no cached copy is shown first.
     */
    public void executeAppend() {
        setDeliverCache(false);
        deliverCachedThenQueue();
    }
}
