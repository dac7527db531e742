/*
 * Handles the user's collection list fetched by ProductActions.fetchCollections. Progress is
 * hidden first. On success, the collections go to showCollectionPicker, and the final result
 * arrives later through CollectionPickedCallback once the user picks one, so no result is
 * delivered here on that path.
 */
package com.privalio.core;

import com.privalio.callback.ResponseListener;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.reponse.CollectionListResponse;

final class CollectionsCallback implements ResponseListener<CollectionListResponse> {
    final FlowTarget target;
    final ProductEntity product;

    CollectionsCallback(FlowTarget target, ProductEntity product) {
        this.target = target;
        this.product = product;
    }

    @Override
    public void onResponse(final CollectionListResponse listResponse, boolean cached) {
        target.setProgressVisible(false);
        // A failed response is delivered as a failure, as in CollectionsErrorCallback.
        if (listResponse.isSuccess()) {
            CollectionEntity[] collections = listResponse.getItems();
            ProductActions.showCollectionPicker(product, target, collections);
        } else {
            target.deliverResult(false, null);
        }
    }
}
