package com.privalio.ui;

import com.squareup.picasso.Callback;

/**
 * Picasso load callback that holds its view but does nothing on success or on error.
 */
class ImageLoadCallback implements
        Callback {

    final ZandImageView view;

    ImageLoadCallback(final ZandImageView view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
    }
}
