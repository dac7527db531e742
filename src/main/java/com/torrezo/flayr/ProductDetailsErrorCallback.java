package com.torrezo.flayr;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

/**
 * The detail request failed: the header keeps what the intent carried, the pager is shown and a
 * connection error is reported.
 */
class ProductDetailsErrorCallback implements ErrorListener {
    final ProductDetailActivity activity;

    ProductDetailsErrorCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.headerHolder.progress.setVisibility(View.GONE);
        activity.headerHolder.productImageViewPager.setVisibility(View.VISIBLE);
        Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_LONG).show();
    }
}
