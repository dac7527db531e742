/*
 * Error listener for the reactions request of ProductDetailActivity: it logs the failure and hides
 * the likes and dislikes titles in the shared header holder.
 */
package com.torrezo.flayr;

import android.view.View;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;
import com.privalio.util.AppLog;

/**
 * The reactions could not be loaded; both opinion sections stay hidden.
 */
class SectionErrorCallback implements ErrorListener {
    final ProductDetailActivity activity;

    SectionErrorCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        AppLog.error("ProductDetailActivity", "user opinion request failed");
        // Only the two title views are hidden; the likes and dislikes fragments and their adapters
        // are left as they were.
        activity.headerHolder.likesTextView.setVisibility(View.GONE);
        activity.headerHolder.dislikesTextView.setVisibility(View.GONE);
    }
}
