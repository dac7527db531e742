/*
 * Finishes a zoomable image load: both outcomes clear the loading flag and hide the placeholder,
 * and success also updates the zoom attacher for the new image.
 */
package com.privalio.fragment.base;

import android.view.View;

import com.squareup.picasso.Callback;

class ZoomImageLoadCallback implements Callback {
    final ZoomImagePageFragment fragment;

    ZoomImageLoadCallback(ZoomImagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.loading = false;
        fragment.placeholderView.setVisibility(View.GONE);
        fragment.attacher.update();
    }

    @Override
    public void onError() {
        fragment.loading = false;
        fragment.placeholderView.setVisibility(View.GONE);
    }
}
