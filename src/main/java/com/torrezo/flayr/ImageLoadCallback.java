/*
 * Picasso callback that removes a loading placeholder view from its parent once the image has
 * loaded.
 */
package com.torrezo.flayr;

import android.view.ViewGroup;

import com.privalio.ui.FlayrLoadingImageView;

class ImageLoadCallback implements com.squareup.picasso.Callback {
    final FlayrItActivity activity;
    final FlayrLoadingImageView view;

    ImageLoadCallback(FlayrItActivity activity, FlayrLoadingImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSuccess() {
        // The parent is cast to ViewGroup because removeView is only on ViewGroup.
        ViewGroup imageParent = (ViewGroup) view.getParent();
        imageParent.removeView(view);
    }

    /**
     * On a failed load the placeholder is left in place.
     */
    @Override
    public void onError() {

    }
}
