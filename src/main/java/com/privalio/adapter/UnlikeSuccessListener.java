package com.privalio.adapter;

import com.google.android.gms.analytics.n;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

/**
 * Settles the optimistic unlike against the server result and reports successful unlikes to
 * analytics.
 */
class UnlikeSuccessListener implements ResponseListener<BaseResponse> {
    final LikeClickListener parent;

    UnlikeSuccessListener(LikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseResponse response, boolean fromCache) {
        // The liked flag is the inverse of success, so a failed unlike leaves the entry liked.
        parent.entity.getProperties().setLiked(!response.isSuccess());
        if (response.isSuccess()) {
            parent.adapter.sendAnalytics(new n()
                    .a("look")
                    .b("unlike")
                    .c(String.valueOf(parent.entity.getId()))
                    .a());
        }

    }
}
