/*
 * Undoes the flayr-add request's loading state after a network failure. The steps follow the same
 * order as the failure branch of FlayrAddCallback, ending with a long connection-error toast.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

/**
 * Flayring failed: the overlay goes and the toggle returns to the product's unchanged state.
 */
class FlayrAddErrorCallback implements ErrorListener {
    final ProductDetailActivity activity;

    FlayrAddErrorCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideToolbarProgress();
        activity.mFlayredImageView.stopAnimation();
        activity.mFlayredContainer.setVisibility(View.GONE);
        // The product is still unflayred here, unlike the success path, which sets it flayred
        // before this call.
        activity.updateToggleChecked();
        Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_LONG).show();
    }
}
