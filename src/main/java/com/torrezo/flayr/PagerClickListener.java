/*
 * Click handler on ProductDetailActivity's pager that only writes a debug log line under MIK_TAG
 * and changes no state.
 */
package com.torrezo.flayr;

import android.view.View;

import com.privalio.util.AppLog;

class PagerClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    PagerClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppLog.debug("MIK_TAG", "PAger click!");
    }
}
