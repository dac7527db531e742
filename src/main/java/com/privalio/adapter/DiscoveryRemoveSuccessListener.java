/*
 * Applies the server's verdict to the row at the position fixed at construction. An accepted
 * request marks it followed on the DiscoveryRecyclerViewAdapter, and any other answer marks it
 * unfollowed; fromError is not read.
 */
package com.privalio.adapter;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class DiscoveryRemoveSuccessListener implements ResponseListener<BaseResponse> {
    final DiscoveryRecyclerViewAdapter adapter;
    final int position;

    DiscoveryRemoveSuccessListener(DiscoveryRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(BaseResponse response, boolean fromError) {
        // A refused request puts the row back to unfollowed.
        if (response.isSuccess()) {
            adapter.markFollowed(position);
        } else {
            adapter.markUnfollowed(position);
        }
    }
}
