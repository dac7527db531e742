/*
 * Settles the state after an unlike request answers: the liked flag becomes the inverse of
 * success, so a failed unlike leaves the look liked.
 */
package com.privalio.adapter;

import com.google.android.gms.analytics.HitBuilders;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class UnlikeSuccessListener implements ResponseListener<BaseResponse> {
    final LikeClickListener parent;

    UnlikeSuccessListener(LikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseResponse response, boolean fromCache) {
        parent.entity.getProperties().setFlayred(!response.isSuccess());
        // Only a successful unlike is reported, as an analytics event in category look with action
        // unlike, labeled with the entity id.
        if (response.isSuccess()) {
            parent.adapter.sendAnalytics(new HitBuilders.EventBuilder()
                    .setCategory("look")
                    .setAction("unlike")
                    .setLabel(String.valueOf(parent.entity.getId()))
                    .build());
        }

    }
}
