package com.torrezo.flayr;

import android.view.View;
import android.widget.FrameLayout;

import com.squareup.picasso.Callback;

/**
 * Listener used to show the layout once the image has been loaded
 */
class BoutiqueImageLayoutListener implements Callback {
    final BoutiqueDetailActivity activity;
    final FrameLayout layout;

    BoutiqueImageLayoutListener(BoutiqueDetailActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onSuccess() {
        // The layout stays hidden when the image fails to load.
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {

    }

}
