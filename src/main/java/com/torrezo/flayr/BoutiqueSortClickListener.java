package com.torrezo.flayr;

import android.view.View;

/**
 *
 * Listener forwarding clicks to the activity's sort handler
 */
class BoutiqueSortClickListener implements View.OnClickListener {
    final BoutiqueDetailActivity activity;

    BoutiqueSortClickListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All handling lives in the activity.
        activity.loadFollowStatus();
    }

}
