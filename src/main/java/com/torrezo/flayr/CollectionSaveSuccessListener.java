package com.torrezo.flayr;

import android.widget.Toast;

import com.privalio.net.ResponseListener;
import com.privalio.reponse.StatusResponse;

/**
 *
 * Listener called when the updated collection is saved
 */
class CollectionSaveSuccessListener implements ResponseListener<StatusResponse> {
    final CollectionSettingsActivity activity;

    CollectionSaveSuccessListener(CollectionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(StatusResponse response, boolean isLoadedFromCache) {

        activity.setBusy(false);
        // The local title is set from the edit text without checking response success.
        activity.collection.setTitle(activity.mTitleEditText.getText().toString());
        activity.exitScreen();
        Toast.makeText(activity.getViewContext(), R.string.save_collection_success, Toast.LENGTH_LONG).show();
    }

}
