/*
 * Takes the detail response as the fragment's product and its marketplace part, then shows details
 * and requests the price; an unusable response gives a connection error toast instead.
 */
package com.privalio.fragment.marketplace;

import android.view.View;
import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ProductDetailResponse;

class ProductDetailResponseListener implements ResponseListener<ProductDetailResponse>
{
    final ProductAddToCartFragment fragment;

    ProductDetailResponseListener(ProductAddToCartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ProductDetailResponse response, boolean fromCache)
    {
        // The loading image is hidden for both outcomes.
        fragment.mLoadingImageView.setVisibility(View.GONE);

        // A response counts as usable when it is flagged successful or carries a positive id; for
        // example, isSuccess false with id 12 is still used.
        if (response.isSuccess() || response.getId() > 0)
        {
            fragment.product = response;
            fragment.marketplaceProduct = response.getMarketplace();
            fragment.showProductDetails();
            fragment.requestPrice();
        }
        else
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }

}
