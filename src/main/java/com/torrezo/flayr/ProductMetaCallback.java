package com.torrezo.flayr;

import android.view.View;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CollectionListResponse;

/**
 * Caches the user's collections and opens the collection picker with them.
 */
class ProductMetaCallback implements ResponseListener<CollectionListResponse> {
    final ProductDetailActivity activity;

    ProductMetaCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CollectionListResponse response, boolean isCached) {
        activity.headerHolder.progress.setVisibility(View.GONE);
        if (response.isSuccess()) {
            activity.collections = response.getItems();
            activity.showCollectionDialog();
        }
    }
}
