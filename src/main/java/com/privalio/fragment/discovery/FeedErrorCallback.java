/*
 * Handles a failed feed-detail request by showing a connection error toast and hiding the
 * fragment's toolbar again.
 */
package com.privalio.fragment.discovery;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class FeedErrorCallback implements ErrorListener {
    final ThemeFragment2 fragment;

    FeedErrorCallback(ThemeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(fragment.getContext(), R.string.connection_error, Toast.LENGTH_SHORT)
                .show();
        fragment.setToolbarVisible(false);
    }
}
