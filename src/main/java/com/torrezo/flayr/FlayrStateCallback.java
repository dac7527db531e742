package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.LikesResponse;

/**
 * Answer to a like or unlike: on success the product takes the new state and the likers from the
 * reply; otherwise the like item goes back to the previous state.
 */
class FlayrStateCallback implements ResponseListener<LikesResponse> {
    final ProductDetailActivity activity;
    final boolean liked;

    FlayrStateCallback(ProductDetailActivity activity, boolean liked) {
        this.activity = activity;
        this.liked = liked;
    }

    @Override
    public void onResponse(LikesResponse response, boolean isCached) {
        activity.likeMenuItem.setEnabled(true);
        if (response.isSuccess()) {
            activity.product.setLiked(liked);
            activity.product.setLikeNumber(response.getLikeNumber());
            activity.product.setLikedBy(response.getLikedBy());
            activity.bindLikes();
            activity.setResultWithProduct(ProductDetailActivity.RESULT_OK);
        } else {
            activity.setLikedState(!liked);
        }
    }
}
