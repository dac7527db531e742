/*
 * Routes taps on the zoomable photo to the fragment, which resets zoom and reports its position;
 * taps outside the photo do nothing.
 */
package com.privalio.fragment.base;

import android.view.View;

class ZoomTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    final ZoomImagePageFragment fragment;

    ZoomTapListener(ZoomImagePageFragment fragment) {
        this.fragment = fragment;
    }

    public void onOutsidePhotoTap() {

    }

    @Override
    public void onPhotoTap(View view, float v, float v1) {
        fragment.resetZoomAndNotify();
    }
}
