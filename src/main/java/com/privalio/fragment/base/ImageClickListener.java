/*
 * Relays a tap on the page image to the fragment, which reports its position to any position
 * listener.
 */
package com.privalio.fragment.base;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImagePageFragment fragment;

    ImageClickListener(ImagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.notifyPositionClicked();
    }
}
