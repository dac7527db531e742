package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

/**
 * Shows a toast only. The loading image stays visible after an error.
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
        if (!fragment.isAdded())
        {
            return;
        }
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }
}
