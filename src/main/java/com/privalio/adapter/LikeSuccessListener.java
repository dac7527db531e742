/*
 * Settles the like state after a like request answers: the liked flag follows the response's
 * success, and only a successful like sends an analytics event.
 */
package com.privalio.adapter;

import com.google.android.gms.analytics.HitBuilders;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class LikeSuccessListener implements ResponseListener<BaseResponse> {
    final LikeClickListener parent;

    LikeSuccessListener(LikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseResponse response, boolean fromCache) {
        if (parent.entity.getProperties() != null) parent.entity.getProperties().setFlayred(response.isSuccess());
        if (response.isSuccess()) {
            // The event is in category look with action like and is labeled with the entity id,
            // for example "42" for entity 42.
            parent.adapter.sendAnalytics(new HitBuilders.EventBuilder()
                    .setCategory("look")
                    .setAction("like")
                    .setLabel(String.valueOf(parent.entity.getId()))
                    .build());
        }
    }
}
