/*
 * Completes an unlike request. On success it clears the flayred flag, calls finishWithResult(5)
 * and sends a "look"/"unlike" analytics event labelled with the list id. On failure it re-checks
 * the toggle that LikeClickListener unchecked.
 */
package com.privalio.fragment.discovery;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class UnlikeResponseListener implements ResponseListener<BaseResponse> {
    final LikeClickListener parent;
    UnlikeResponseListener(LikeClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseResponse response, boolean cache) {
        if (response.isSuccess()) {
            this.parent.fragment.instaFlayrList.getProperties().setFlayredStatus(false);
            this.parent.fragment.finishWithResult(5);
            this.parent.fragment.sendAnalytics(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("look").setAction("unlike").setLabel(String.valueOf(
                    this.parent.fragment.instaFlayrList.getId())).build());
        } else {
            this.parent.toggleButton.setChecked(true);
        }
    }
}
