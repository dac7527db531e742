package com.torrezo.flayr;

import com.privalio.net.ResponseListener;
import com.privalio.reponse.ProductListResponse;

/**
 *
 * Listener used to replace the product list with a fresh one
 */
class BoutiqueProductsRefreshListener implements ResponseListener<ProductListResponse> {
    final BoutiqueDetailActivity activity;

    BoutiqueProductsRefreshListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ProductListResponse response, boolean isLoadedFromCache) {
        // Reset to the first page's size, unlike the append listener which adds to it.
        activity.productOffset = response.getItems().length;
        activity.totalProductCount = response.getTotal();
        // The adapter is cleared before updateProducts, then refilled with these items afterwards.
        activity.productAdapter.clear();

        activity.updateProducts(response, true, isLoadedFromCache);

        activity.productAdapter.addAll(response.getItems());
        activity.productAdapter.notifyDataSetChanged();
        activity.setProgressVisible(false);
        // Refreshing ends only if no products request is still running.
        if (activity.productsRequest == null || !activity.productsRequest.isRunning()) {
            activity.setRefreshing(false);
        }
    }

}
