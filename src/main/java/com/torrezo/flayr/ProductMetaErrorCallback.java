package com.torrezo.flayr;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

/**
 * The collections could not be loaded; the picker is not shown.
 */
class ProductMetaErrorCallback implements ErrorListener {
    final ProductDetailActivity activity;

    ProductMetaErrorCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.headerHolder.progress.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_LONG).show();
    }
}
