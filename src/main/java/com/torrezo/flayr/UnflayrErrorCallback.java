/*
 * Runs when Volley reports the unflayr request as failed. The checkmark animation is stopped
 * before its container is hidden, and a connection error toast follows.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

/**
 * Unflayring failed: the overlay goes and the product stays flayred.
 */
class UnflayrErrorCallback implements ErrorListener {
    final ProductDetailActivity activity;

    UnflayrErrorCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.mFlayredImageView.stopAnimation();
        activity.mFlayredContainer.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_LONG).show();
    }
}
