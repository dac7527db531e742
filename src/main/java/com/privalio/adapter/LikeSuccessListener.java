package com.privalio.adapter;

import com.google.android.gms.analytics.n;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

/**
 * Settles the optimistic like against the server result and reports successful likes to analytics.
 */
class LikeSuccessListener implements ResponseListener<BaseResponse> {
    final LikeClickListener parent;

    LikeSuccessListener(LikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseResponse response, boolean fromCache) {
        // A failed response reverts the local state to not liked.
        parent.entity.getProperties().setLiked(response.isSuccess());
        if (response.isSuccess()) {
            parent.adapter.sendAnalytics(new n()
                    .a("look")
                    .b("like")
                    .c(String.valueOf(parent.entity.getId()))
                    .a());
        }
    }
}
