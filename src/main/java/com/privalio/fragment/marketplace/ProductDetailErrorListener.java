/*
 * Error callback for a ProductAddToCartFragment's product detail request. The product keeps no
 * marketplace data, so the getters keep their fallback values.
 */
package com.privalio.fragment.marketplace;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

/**
 * Hides the loading image and shows the connection error.
 */
class ProductDetailErrorListener implements ErrorListener
{
    final ProductAddToCartFragment fragment;

    ProductDetailErrorListener(ProductAddToCartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error)
    {
        // A detached fragment has no activity or resources to use, so the error is dropped.
        if (!fragment.isAdded())
        {
            return;
        }
        fragment.mLoadingImageView.setVisibility(View.GONE);
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }
}
