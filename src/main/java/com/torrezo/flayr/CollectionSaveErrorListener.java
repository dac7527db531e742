package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.net.ErrorListener;

/**
 *
 * Listener called when collection has not been saved
 */
class CollectionSaveErrorListener implements ErrorListener {
    final CollectionSettingsActivity activity;

    CollectionSaveErrorListener(CollectionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The local collection keeps its old title.
        Toast.makeText(activity.getViewContext(), activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        activity.setBusy(false);
    }

}
