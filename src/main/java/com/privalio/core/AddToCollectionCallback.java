/*
 * Handles the server answer to the request sent by ProductActions.addToCollectionRequest. It hides
 * the progress indicator, then reports the response's success flag together with the same product
 * it was built with.
 */
package com.privalio.core;

import com.privalio.callback.ResponseListener;
import com.privalio.entity.ProductEntity;
import com.privalio.reponse.BaseResponse;

final class AddToCollectionCallback implements ResponseListener<BaseResponse> {
    final FlowTarget target;
    final ProductEntity product;

    AddToCollectionCallback(FlowTarget target, ProductEntity product) {
        this.target = target;
        this.product = product;
    }

    @Override
    public void onResponse(final BaseResponse response, boolean cached) {
        target.setProgressVisible(false);
        target.deliverResult(response.isSuccess(), product);
    }
}
