package com.torrezo.flayr;

import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

/**
 *
 * Listener called when the updated collection is saved
 */
class CollectionSaveSuccessListener implements ResponseListener<BaseResponse> {
    final CollectionSettingsActivity activity;

    CollectionSaveSuccessListener(CollectionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean isLoadedFromCache) {

        activity.setLoading3(false);
        // A refused save keeps the old title and the screen open, like a failed request.
        if (!response.isSuccess()) {
            Toast.makeText(activity.asContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
            return;
        }
        activity.collection.setTitle(activity.mTitleEditText.getText().toString());
        activity.finishWithResultOk();
        Toast.makeText(activity.asContext(), R.string.save_collection_success, Toast.LENGTH_LONG).show();
    }

}
