/*
 * Applies the server's verdict to the row at the position fixed at construction. An accepted
 * request marks it unfollowed on the DiscoveryRecyclerViewAdapter, and any other answer marks it
 * followed; fromError is not read.
 */
package com.privalio.adapter;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class DiscoveryAddSuccessListener implements ResponseListener<BaseResponse> {
    final DiscoveryRecyclerViewAdapter adapter;
    final int position;

    DiscoveryAddSuccessListener(DiscoveryRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(BaseResponse response, boolean fromError) {
        // A refused request puts the row back to followed.
        if (response.isSuccess()) {
            adapter.markUnfollowed(position);
        } else {
            adapter.markFollowed(position);
        }
    }
}
