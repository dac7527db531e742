/*
 * Turns a collection detail response into screens. On success it opens the owner's profile on the
 * collections tab, followed by the collection list screen built from the response; otherwise it
 * shows an error toast. closeAfter carries the mapper's finish flag into both branches.
 */
package com.privalio.deeplink;

import android.content.Intent;
import android.widget.Toast;

import com.torrezo.flayr.FlayrlistActivity;
import com.torrezo.flayr.ProfileActivity;
import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.core.ActivityLauncher;
import com.privalio.reponse.CollectionDetailResponse;

class CollectionSlugCallback implements ResponseListener<CollectionDetailResponse> {
    final DeepLinkMapper mapper;
    final boolean closeAfter;

    CollectionSlugCallback(DeepLinkMapper mapper, boolean closeAfter) {
        this.mapper = mapper;
        this.closeAfter = closeAfter;
    }

    @Override
    public void onResponse(CollectionDetailResponse response, boolean cachehit) {
        // Failure means an unsuccessful response or an id of 0 or below. Only when closeAfter is
        // true does it also go home, so a non-finishing link leaves the user on the current screen
        // with just the toast.
        if ( !response.isSuccess() || response.getId() <= 0) {
            Toast.makeText(mapper.context, R.string.collection_details_error, Toast.LENGTH_LONG).show();
            if(closeAfter){
                ActivityLauncher.goHome(mapper.context);
            }
        }
        else {
            // The owner username is read from the response, not from the link, and the profile
            // intent is placed before the list intent in the array.
            Intent[] intents = new Intent[]{
                            ProfileActivity.newIntent(mapper.context, response.getOwner().getUsername(), ProfileActivity.UserProfilePage.COLLECTIONS),
                            FlayrlistActivity.createIntent(mapper.context, response)
            };
            ActivityLauncher.startStackFinishing(mapper.context, intents, closeAfter);
        }
    }
}
