package com.torrezo.flayr;

import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.privalio.net.ResponseListener;
import com.privalio.reponse.StatusResponse;

/**
 *
 * Handler for deleting collection
 */
class CollectionDeleteSuccessListener implements ResponseListener<StatusResponse> {
    final CollectionSettingsActivity activity;

    CollectionDeleteSuccessListener(CollectionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(StatusResponse response, boolean isLoadedFromCache) {

        // Runs for every response, as success is not checked before tracking and exit.
        activity.trackEvent(
            new HitBuilders.EventBuilder()
                .setCategory("flayrlist").setAction("delete").setLabel(activity.collection.getId()).build());

        activity.setBusy(false);
        activity.exitScreen();
        // The toast uses the view context because the screen has just been exited.
        Toast.makeText(activity.getViewContext(), R.string.delete_collection_success, Toast.LENGTH_LONG).show();
    }

}
