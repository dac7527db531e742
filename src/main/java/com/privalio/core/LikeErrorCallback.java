/*
 * Handles a network failure of the product like request sent by toggleLikeRequest. It shows the
 * connection-error toast, hides progress and reports failure with the product; this path leaves
 * the product's liked flag untouched.
 */
package com.privalio.core;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;
import com.privalio.entity.ProductEntity;

final class LikeErrorCallback implements ErrorListener {
    final FlowTarget target;
    final ProductEntity product;

    LikeErrorCallback(FlowTarget target, ProductEntity product) {
        this.target = target;
        this.product = product;
    }

    @Override
    public void onError(VolleyError e) {
        Toast.makeText(target.getContext(),
                target.getContext().getString(R.string.connection_error),
                Toast.LENGTH_LONG).show();
        target.setProgressVisible(false);
        target.deliverResult(false, product);
    }
}
