/*
 * Handles a network failure of the flay request. It shows the connection-error toast, hides
 * progress and reports failure with a null collection, so no picker opens.
 */
package com.privalio.core;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

final class FlayErrorCallback implements ErrorListener {
    final FlowTarget target;

    FlayErrorCallback(FlowTarget target) {
        this.target = target;
    }

    @Override
    public void onError(VolleyError e) {
        Toast.makeText(target.getContext(),
                target.getContext().getString(R.string.connection_error),
                Toast.LENGTH_LONG).show();
        target.setProgressVisible(false);
        target.deliverResult(false, null);
    }
}
