/*
 * Error callback for the quantity and attribute update request that
 * EditProductCartFragment.refreshTotalPrice sends; it reports a connection error to the user.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

/**
 * Stops loading before showing the error. Like the remove listener, it checks isAdded
 * first.
 */
class EditCartErrorListener implements ErrorListener {
    final EditProductCartFragment fragment;

    EditCartErrorListener(EditProductCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.setLoading(false);
        // The message is read through the fragment's getString, which needs the fragment attached;
        // the isAdded check above ensures that.
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.connection_error),
                Toast.LENGTH_LONG).show();
    }
}
