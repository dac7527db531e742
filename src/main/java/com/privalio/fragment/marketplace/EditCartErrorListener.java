package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

/**
 * Stops loading before showing the error. Unlike the remove listener, it does not check isAdded
 * first.
 */
class EditCartErrorListener implements ErrorListener {
    final EditProductCartFragment fragment;

    EditCartErrorListener(EditProductCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.setLoading(false);
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.connection_error),
                Toast.LENGTH_LONG).show();
    }
}
