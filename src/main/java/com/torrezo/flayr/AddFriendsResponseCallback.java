/*
 * Response listener for AddFriendsActivity whose onResponse has an empty body, so success, failure
 * and cached replies all lead to no action.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class AddFriendsResponseCallback implements ResponseListener<BaseResponse>{
    final AddFriendsActivity activity;

    AddFriendsResponseCallback(AddFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean isFromCache) {
    }
}
