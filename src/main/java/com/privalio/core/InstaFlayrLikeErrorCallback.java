/*
 * Handles a network failure of the InstaFlayr like request by hiding progress and reporting
 * failure with the list entity. It shows no toast and does not touch the entity's flayred
 * property.
 */
package com.privalio.core;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;
import com.privalio.entity.InstaFlayrListEntity;

final class InstaFlayrLikeErrorCallback implements ErrorListener {
    final FlowTarget target;
    final InstaFlayrListEntity instaFlayrList;

    InstaFlayrLikeErrorCallback(FlowTarget target, InstaFlayrListEntity instaFlayrList) {
        this.target = target;
        this.instaFlayrList = instaFlayrList;
    }

    @Override
    public void onError(VolleyError e) {
        target.setProgressVisible(false);
        target.deliverResult(false, instaFlayrList);
    }
}
