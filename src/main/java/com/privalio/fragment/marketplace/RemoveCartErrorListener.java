/*
 * Error callback for the remove request of EditProductCartFragment. It shows a connection-error
 * toast and then turns off loading; both steps are skipped when the fragment is detached, and the
 * screen stays open.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class RemoveCartErrorListener implements ErrorListener {
    final EditProductCartFragment fragment;

    RemoveCartErrorListener(EditProductCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        if (fragment.isAdded()) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error),
                    Toast.LENGTH_LONG).show();
            fragment.setLoading(false);
        }
    }
}
