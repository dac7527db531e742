/*
 * Handles a successful feed-detail load for ThemeFragment2: it hides the toolbar, then either
 * shows a connection error or stores the feed, binds the header and refreshes the list.
 */
package com.privalio.fragment.discovery;

import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.FeedDetailResponse;

class FeedDetailCallback implements ResponseListener<FeedDetailResponse> {
    final ThemeFragment2 fragment;

    FeedDetailCallback(ThemeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(FeedDetailResponse response, boolean fromCache) {
        fragment.setToolbarVisible(false);
        // An error is shown only when both checks fail. A response with isSuccess false but id 5
        // is still stored and used.
        if (!response.isSuccess() && response.getId() <= 0) {
            Toast.makeText(fragment.getContext(), R.string.connection_error, Toast.LENGTH_SHORT)
                    .show();
        } else {
            fragment.feed = response;
            fragment.createRequest();
            fragment.refresh();
        } // End if
    }
}
