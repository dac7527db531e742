/*
 * Handles a failed collection save request with a long connection error toast, and clears the
 * loading state through setLoading3, leaving the settings screen open.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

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
    public void onError(VolleyError error) {
        Toast.makeText(activity.asContext(), activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        activity.setLoading3(false);
    }

}
