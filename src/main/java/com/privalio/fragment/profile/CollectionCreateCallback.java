/*
 * Receives the result of a create-collection request sent from CollectionsFragment. It holds the
 * dialog and the typed name, so it can either close the dialog and reload the list, or keep the
 * dialog open with an error.
 */
package com.privalio.fragment.profile;

import com.torrezo.flayr.R;
import com.privalio.fragment.dialog.TextInputDialog;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CollectionDetailResponse;

class CollectionCreateCallback implements ResponseListener<CollectionDetailResponse> {
    final CollectionsFragment fragment;
    final String collectionName;
    final TextInputDialog dialog;

    CollectionCreateCallback(CollectionsFragment fragment, String collectionName, TextInputDialog dialog) {
        this.fragment = fragment;
        this.collectionName = collectionName;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(CollectionDetailResponse response, boolean isOfflineData) {
        if (response.isSuccess()) {
            fragment.sendAnalytics(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("flayrlist").setAction("new").setLabel(collectionName).build());

            dialog.dismiss();
            fragment.refresh();
        } else {
            // On failure the dialog stays open with its progress hidden, so the user can edit the
            // name and confirm again.
            dialog.setProgressVisible(false);
            dialog.showError(R.string.collection_name_error);
        }
    }
}
