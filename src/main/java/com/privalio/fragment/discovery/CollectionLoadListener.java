/*
 * Handles a successful collection detail load by swapping the response into the fragment and
 * redrawing its options menu. Unsuccessful responses are ignored.
 */
package com.privalio.fragment.discovery;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CollectionDetailResponse;

class CollectionLoadListener implements ResponseListener<CollectionDetailResponse> {
    final CollectionDiscoveryFragment fragment;

    CollectionLoadListener(CollectionDiscoveryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(CollectionDetailResponse response, boolean cached) {
        if (response.isSuccess()) {
            // The response itself becomes the collection. Invalidating the menu reruns
            // onCreateOptionsMenu with the new owner and sharing flags; this step is skipped when
            // the fragment is detached.
            fragment.collection = response;
            if (fragment.getActivity() != null) {
                fragment.getActivity().invalidateOptionsMenu(); // force options menu invalidation
            }
        }
    }
}
