/*
 * Applies a price and quantity response to the edition fragment, choosing among an out-of-stock
 * case, an in-stock case and a cached case; loading is turned off first in each of them.
 */
package com.privalio.fragment.marketplace;

import android.view.View;
import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.PriceQuantityResponse;

class QuantityResponseListener implements ResponseListener<PriceQuantityResponse> {
    final ProductEditionAbstractFragment fragment;

    QuantityResponseListener(ProductEditionAbstractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(PriceQuantityResponse response, boolean fromCache) {
        fragment.setLoading(false);
        // A fresh response with 0 or less shows the error text, hides the spinner, forces quantity
        // to 0, takes the override price from the response, refreshes the total and reports the
        // raw quantity.
        if (response.getQuantity() <= 0 && !fromCache) {
            fragment.mQuantityErrorTextview.setVisibility(View.VISIBLE);
            fragment.mQuantitySpinner.setVisibility(View.GONE);
            fragment.quantity = 0;
            fragment.overridePrice = response.getPrice();
            ProductEditionAbstractFragment.refreshTotalPrice(fragment);
            fragment.onQuantityChanged(response.getQuantity());
        } else if (!fromCache) {
            // A fresh positive quantity, such as 5, repopulates the spinner for 5 before showing
            // it. This branch does not set quantity; QuantitySpinnerListener does that when an
            // item is selected.
            ProductEditionAbstractFragment.populateQuantitySpinner(fragment, response.getQuantity());
            fragment.mQuantityErrorTextview.setVisibility(View.GONE);
            fragment.mQuantitySpinner.setVisibility(View.VISIBLE);
            fragment.overridePrice = response.getPrice();
            ProductEditionAbstractFragment.refreshTotalPrice(fragment);
            fragment.onQuantityChanged(response.getQuantity());
        } else {
            // A cached response is treated as an error: a toast is shown and -1 reported, while
            // the views and price stay as they were.
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error),
                    Toast.LENGTH_LONG).show();
            fragment.onQuantityChanged(-1);
        }
    }
}
