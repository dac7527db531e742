/*
 * Handles the collection answer for an opinion link about the signed-in user's own collection. A
 * successful response with a positive id opens the ask-opinion screen. Any other response shows
 * the collection error toast and returns home. The context comes from the mapper that created this
 * callback.
 */
package com.privalio.deeplink;

import android.content.Intent;
import android.widget.Toast;

import com.torrezo.flayr.OpinionActivity;
import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.core.ActivityLauncher;
import com.privalio.reponse.CollectionDetailResponse;

class CollectionOpinionCallback implements ResponseListener<CollectionDetailResponse> {
    final DeepLinkMapper mapper;

    CollectionOpinionCallback(DeepLinkMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public void onResponse(CollectionDetailResponse response, boolean cachehit) {
        // Both conditions must hold, so a successful response whose id is 0 or negative still
        // takes the error branch.
        if ( response.isSuccess() && response.getId() > 0) {
            Intent intent = OpinionActivity.createAskOpinionIntent(mapper.context, response);
            ActivityLauncher.startScreen(mapper.context, intent);
        }
        else {
            Toast.makeText(mapper.context, R.string.collection_details_error, Toast.LENGTH_LONG).show();
            ActivityLauncher.goHome(mapper.context);
        }
    }
}
