package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.UserEntity;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Invites users to contribute to a collection and removes others from its contributors. Never
 * cached.
 */
public class InviteRequest extends BaseRequest<BaseResponse> {

    public InviteRequest(int collectionId, List<UserEntity> addedUsers, List<UserEntity> removedUsers,
            ResponseListener<BaseResponse> listener, ErrorListener errorListener) {
        super(1, "/collection/invite", BaseResponse.class, listener, errorListener,
                userParams(collectionId, addedUsers, removedUsers));
        setDeliverCache(false);
    }

    /**
     * User ids go as "add[i]" and "remove[i]". Example: one added user 5 gives id, add[0]=5.
     * AskOpinionRequest sends its users the same way.
     */
    static Map<String, String> userParams(int collectionId, List<UserEntity> addedUsers,
            List<UserEntity> removedUsers) {
        Map<String, String> params = new HashMap<>();
        params.put("id", Integer.toString(collectionId));
        for (int i = 0; i < addedUsers.size(); i++) {
            params.put("add[" + i + "]", Integer.toString(addedUsers.get(i).getId()));
        }
        for (int i = 0; i < removedUsers.size(); i++) {
            params.put("remove[" + i + "]", Integer.toString(removedUsers.get(i).getId()));
        }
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
