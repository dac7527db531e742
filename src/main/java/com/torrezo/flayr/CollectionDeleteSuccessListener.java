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

        // Runs for every response, as success is not checked before tracking and exit.
        activity.sendAnalyticsEvent(
            new HitBuilders.EventBuilder()
                .setCategory("flayrlist").setAction("delete").setLabel(String.valueOf(activity.collection.getId())).build());

        activity.setLoading3(false);
        activity.finishWithResultOk();
        // The toast uses the view context because the screen has just been exited.
        Toast.makeText(activity.asContext(), R.string.delete_collection_success, Toast.LENGTH_LONG).show();
    }

}
