/*
 * Ends an image page load: on success or error it clears the loading flag, hides the progress view
 * and passes the outcome to the fragment.
 */
package com.privalio.fragment.base;

import android.view.View;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {
    final ImagePageFragment fragment;

    ImageLoadCallback(ImagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.loading = false;
        fragment.progressView.setVisibility(View.GONE);
        fragment.notifyLoadFinished(true);
    }

    @Override
    public void onError() {
        // Both outcomes reset the same shared fields; only the flag passed on differs.
        fragment.loading = false;
        fragment.progressView.setVisibility(View.GONE);
        fragment.notifyLoadFinished(false);
    }
}
