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
        // A completed add request marks the row unfollowed; so does a failed one.
        adapter.markUnfollowed(position);
    }
}
