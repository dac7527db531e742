package com.torrezo.flayr;

import android.view.View;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

/**
 * The related products could not be loaded: their title is hidden and the header stays alone.
 */
class ProductListErrorCallback2 implements ErrorListener {
    final ProductDetailActivity activity;

    ProductListErrorCallback2(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.headerHolder.listTitleTextView.setVisibility(View.GONE);
        activity.headerHolder.listTitleSeparator.setVisibility(View.GONE);
    }
}
