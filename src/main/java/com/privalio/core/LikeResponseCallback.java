package com.privalio.core;

import com.privalio.callback.ResponseListener;
import com.privalio.entity.ProductEntity;
import com.privalio.reponse.LikesResponse;

/**
 * Flips the product's liked flag only on success, matching the inverted value sent by
 * toggleLikeRequest.
 */
final class LikeResponseCallback implements ResponseListener<LikesResponse> {
    final ProductEntity product;
    final FlowTarget target;
    private boolean toggled;

    LikeResponseCallback(ProductEntity product, FlowTarget target) {
        this.product = product;
        this.target = target;
    }

    @Override
    public void onResponse(final LikesResponse liked, boolean cached) {
        if (liked.isSuccess() && !toggled) {
            // Only the first success response toggles the flag, so a cached and then a network
            // success flip it once.
            toggled = true;
            product.setLiked(!product.isLiked());
        }
        target.setProgressVisible(false);
        target.deliverResult(liked.isSuccess(), product);
    }
}
