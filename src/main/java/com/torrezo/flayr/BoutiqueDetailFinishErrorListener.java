/*
 * Handles a failed boutique detail load by hiding the given view, showing a connection error toast
 * and closing the screen.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

/**
 * Listener used to handle errors about boutique detail
 */
class BoutiqueDetailFinishErrorListener implements ErrorListener {
    final BoutiqueDetailActivity activity;
    final View view;

    BoutiqueDetailFinishErrorListener(BoutiqueDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onError(VolleyError e) {
        view.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        // The toast is queued before finish runs, and toasts outlive their activity, so the
        // message still shows as the screen closes.
        activity.finish();
    }

}
