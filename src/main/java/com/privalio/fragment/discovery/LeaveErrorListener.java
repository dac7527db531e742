/*
 * Reports a failed leave request with a long connection-error toast.
 */
package com.privalio.fragment.discovery;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class LeaveErrorListener implements ErrorListener {
    final CollectionDiscoveryFragment fragment;

    LeaveErrorListener(CollectionDiscoveryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        // Clearing loading lets LeaveConfirmListener accept a new tap, since this listener leaves
        // the dialog open.
        fragment.setLoading(false);
        Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }
}
