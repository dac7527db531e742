package com.torrezo.flayr;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

/**
 * Records only a completed Facebook share of the product; cancel and error are left empty.
 */
class FacebookShareCallback implements FacebookCallback<Sharer.Result> {
    final ProductDetailActivity activity;

    FacebookShareCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        activity.trackShare("facebook");
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }
}
