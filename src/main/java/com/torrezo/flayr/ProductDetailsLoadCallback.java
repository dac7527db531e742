package com.torrezo.flayr;

import android.view.View;
import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ProductDetailResponse;

/**
 * Replaces the product passed in the intent with the full detail and binds the header again; like
 * is enabled once the detail is known.
 */
class ProductDetailsLoadCallback implements ResponseListener<ProductDetailResponse> {
    final ProductDetailActivity activity;

    ProductDetailsLoadCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ProductDetailResponse response, boolean isCached) {
        activity.headerHolder.progress.setVisibility(View.GONE);
        // As elsewhere, a positive id is enough for the reply to be used.
        if (response.isSuccess() || response.getId() > 0) {
            activity.product = response;
            activity.bindProduct();
            activity.updateFloatingToolbar();
            activity.likeMenuItem.setEnabled(true);
        } else {
            Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_LONG).show();
        }
    }
}
