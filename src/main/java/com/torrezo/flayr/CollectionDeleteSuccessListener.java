/*
 * Handles the delete collection response. On success it sends a delete analytics event labelled
 * with the collection id, clears the loading state, finishes with an OK result and confirms with a
 * toast.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

/**
 *
 * Handler for deleting collection
 */
class CollectionDeleteSuccessListener implements ResponseListener<BaseResponse> {
    final CollectionSettingsActivity activity;

    CollectionDeleteSuccessListener(CollectionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean isLoadedFromCache) {

        // A refused delete is reported like a failed request, and the screen stays open.
        if (!response.isSuccess()) {
            activity.setLoading3(false);
            Toast.makeText(activity.asContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
            return;
        }
        activity.sendAnalyticsEvent(
            new HitBuilders.EventBuilder()
                .setCategory("flayrlist").setAction("delete").setLabel(String.valueOf(activity.collection.getId())).build());

        activity.setLoading3(false);
        // The screen finishes before the toast is shown, and toasts outlive their activity, so the
        // confirmation is still seen.
        activity.finishWithResultOk();
        Toast.makeText(activity.asContext(), R.string.delete_collection_success, Toast.LENGTH_LONG).show();
    }

}
