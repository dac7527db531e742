package com.torrezo.flayr;

import android.view.View;

import com.privalio.fragment.base.ImagePageFragment;
import com.privalio.fragment.base.ImagePageLoadListener;

/**
 * Hides the header thumbnail once a page of the image pager has loaded its picture.
 */
class ThumbHideCallback implements ImagePageLoadListener {
    final ProductDetailActivity activity;

    ThumbHideCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStateChanged(ImagePageFragment fragment, boolean success) {
        // A failed page leaves the thumbnail in place.
        if (success) {
            activity.headerHolder.productThumbImageView.setVisibility(View.INVISIBLE);
        }
    }
}
