/*
 * Stores a product detail response on ProductAttributesFragment, then shows the details and
 * requests the price.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ProductDetailResponse;

class ProductDetailResponseListener2 implements ResponseListener<ProductDetailResponse> {
    final ProductAttributesFragment fragment;

    ProductDetailResponseListener2(ProductAttributesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ProductDetailResponse response, boolean fromCache) {
        fragment.setLoading(false);
        // Only a failed response with an id of zero or below counts as an error. A failed one with
        // a positive id, such as isSuccess false with id 42, is still shown. fromCache is never
        // checked, so cached responses are used as well.
        if (!response.isSuccess() && response.getId() <= 0) {
            fragment.setLoading(false);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error),
                    Toast.LENGTH_LONG).show();
        } else {
            fragment.product = response;
            fragment.marketPlaceProduct = response.getMarketplace();
            fragment.showProductDetails();
            fragment.requestPrice();
        }
    }
}
