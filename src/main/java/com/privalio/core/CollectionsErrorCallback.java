/*
 * Handles a network failure while fetching collections. It hides progress, reports failure with a
 * null collection, then shows the connection-error toast using the target's context.
 */
package com.privalio.core;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

final class CollectionsErrorCallback implements ErrorListener {
    final FlowTarget target;

    CollectionsErrorCallback(FlowTarget target) {
        this.target = target;
    }

    @Override
    public void onError(VolleyError volleyError) {
        // Unlike the other error callbacks, this one delivers the result before showing the toast.
        target.setProgressVisible(false);
        target.deliverResult(false, null);
        Toast.makeText(target.getContext(),
                target.getContext().getResources().getString(R.string.connection_error),
                Toast.LENGTH_LONG).show();
    }
}
