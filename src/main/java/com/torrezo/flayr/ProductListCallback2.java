package com.torrezo.flayr;

import android.view.View;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ProductListResponse;

/**
 * Fills the grid under the product header with the related products; the list title is shown
 * only when there is at least one.
 */
class ProductListCallback2 implements ResponseListener<ProductListResponse> {
    final ProductDetailActivity activity;

    ProductListCallback2(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ProductListResponse response, boolean isCached) {
        boolean hasItems = response.isSuccess() && response.getItems() != null && response.getItems().length > 0;
        if (hasItems) {
            activity.adapter.clear();
            activity.adapter.addItemArray(response.getItems());
        }
        activity.headerHolder.listTitleTextView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        activity.headerHolder.listTitleSeparator.setVisibility(hasItems ? View.VISIBLE : View.GONE);
    }
}
