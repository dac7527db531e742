package com.torrezo.flayr;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A tap on a page of the header's image pager opens the full-screen zoom at that page.
 */
class FragmentDialogCallback implements com.privalio.fragment.base.FragmentPositionListener {
    final ProductDetailActivity activity;

    FragmentDialogCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentAction(Fragment fragment, int position) {
        activity.mZoomLayout.setVisibility(View.VISIBLE);
        activity.zoomIn(position);
    }
}
