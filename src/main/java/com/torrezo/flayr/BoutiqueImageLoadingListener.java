/*
 * Image load callback that hides the loading view once the boutique background load ends, on
 * success and on error alike, so the spinner never stays over a failed image.
 */
package com.torrezo.flayr;

import android.view.View;

import com.squareup.picasso.Callback;
import com.privalio.ui.FlayrLoadingImageView;

/**
 *
 * Listener used to hide loading view once background has been downloaded
 */
class BoutiqueImageLoadingListener implements Callback {
    final BoutiqueDetailActivity activity;
    final FlayrLoadingImageView loadingView;

    BoutiqueImageLoadingListener(BoutiqueDetailActivity activity, FlayrLoadingImageView loadingView) {
        this.activity = activity;
        this.loadingView = loadingView;
    }

    @Override
    public void onSuccess() {
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError() {
        loadingView.setVisibility(View.INVISIBLE);
    }

}
