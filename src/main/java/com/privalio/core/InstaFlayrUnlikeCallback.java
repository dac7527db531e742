/*
 * Handles the server answer to an InstaFlayr unlike request. On success, it sets the list's
 * flayred property to false, the same value applyInstaFlayrLike set before sending. It then hides
 * progress and reports the success flag with the list entity; a failed response leaves the
 * property as it was.
 */
package com.privalio.core;

import com.privalio.callback.ResponseListener;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.reponse.BaseResponse;

final class InstaFlayrUnlikeCallback implements ResponseListener<BaseResponse> {
    final InstaFlayrListEntity instaFlayrList;
    final FlowTarget target;

    InstaFlayrUnlikeCallback(InstaFlayrListEntity instaFlayrList, FlowTarget target) {
        this.instaFlayrList = instaFlayrList;
        this.target = target;
    }

    @Override
    public void onResponse(final BaseResponse response, boolean cached) {
        if (response.isSuccess()) {
            instaFlayrList.getProperties().setFlayred(false);
        }
        target.setProgressVisible(false);
        target.deliverResult(response.isSuccess(), instaFlayrList);
    }
}
