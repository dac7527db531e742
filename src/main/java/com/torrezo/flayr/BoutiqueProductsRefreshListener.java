/*
 * Replaces the boutique's product grid with a fresh first page, resets the paging offset to that
 * page's size and hides the loading indicators.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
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
        // The offset is assigned, not added, because the list starts over. Example: a first page
        // of 20 sets the offset to 20.
        activity.pageOffset = response.getItems().length;
        activity.totalCount = response.getTotal();
        activity.adapter.clear();

        // onProductsLoaded runs after the adapter is cleared and before the new items are added,
        // and receives true along with the cache flag.
        activity.onProductsLoaded(response, true, isLoadedFromCache);

        activity.adapter.addItemArray(response.getItems());
        activity.adapter.notifyDataSetChanged();
        activity.setLoadingVisible(false);
        if (activity.productsRequest == null || !activity.productsRequest.isRunning()) {
            activity.setLoading(false);
        }
    }

}
