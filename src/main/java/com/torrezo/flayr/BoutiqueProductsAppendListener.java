/*
 * Appends a further page of products to the boutique grid and advances the paging state.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ProductListResponse;

/**
 *
 * Listener used to append new products to the existing list
 */
class BoutiqueProductsAppendListener implements ResponseListener<ProductListResponse> {
    final BoutiqueDetailActivity activity;

    BoutiqueProductsAppendListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ProductListResponse response, boolean isLoadedFromCache) {
        // The offset grows by the page size. Example: 40 loaded plus a page of 20 gives 60, which
        // is where the next page starts.
        activity.pageOffset += response.getItems().length;
        activity.totalCount = response.getTotal();
        activity.adapter.addItemArray(response.getItems());
        // The loader stays up while another products request is running.
        if (activity.productsRequest == null || !activity.productsRequest.isRunning()) {
            activity.setLoading(false);
        }
    }

}
