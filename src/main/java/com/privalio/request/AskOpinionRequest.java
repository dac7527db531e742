/*
 * Builds the ask-opinion call for one collection: the users to ask and the users to withdraw are
 * turned into request parameters by InviteRequest.userParams, and the listener gets a plain
 * BaseResponse.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.UserEntity;
import com.privalio.reponse.BaseResponse;

import java.util.List;

/**
 * Asks users for their opinion on a collection and withdraws the question from others. Never
 * cached.
 */
public class AskOpinionRequest extends BaseRequest<BaseResponse> {

    public AskOpinionRequest(int collectionId, List<UserEntity> addedUsers, List<UserEntity> removedUsers,
            ResponseListener<BaseResponse> listener, ErrorListener errorListener) {
        // Both user lists go to userParams as given, so how null or empty lists are sent is up to
        // that helper.
        super(1, "/collection/ask-opinion", BaseResponse.class, listener, errorListener,
                InviteRequest.userParams(collectionId, addedUsers, removedUsers));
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
