/*
 * Restores the entity's liked flag when an unlike request fails; the toggle button is left
 * unchanged.
 */
package com.privalio.adapter;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class UnlikeErrorListener implements ErrorListener {
    final LikeClickListener parent;

    UnlikeErrorListener(LikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(VolleyError error) {
        parent.entity.getProperties().setFlayred(true);
    }
}
