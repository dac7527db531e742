/*
 * Completes a like request. On success it sends a "look"/"like" analytics event labelled with the
 * list id, marks the list flayred and calls finishWithResult(5); 5 is the result code
 * SectionInstaflayrFragment.onActivityResult checks. On failure it unchecks the toggle.
 */
package com.privalio.fragment.discovery;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class LikeResponseListener implements ResponseListener<BaseResponse> {
    final LikeClickListener parent;
    LikeResponseListener(LikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseResponse response, boolean cache) {
        if (response.isSuccess()) {
            this.parent.fragment.sendAnalytics(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("look").setAction("like").setLabel(String.valueOf(
                    this.parent.fragment.instaFlayrList.getId())).build());
            this.parent.fragment.instaFlayrList.getProperties().setFlayredStatus(true);
            this.parent.fragment.finishWithResult(5);
        } else {
            this.parent.toggleButton.setChecked(false);
        }
    }
}
