/*
 * Clears the entity's liked flag when a like request fails and skips entities without properties;
 * the toggle button is left as it is.
 */
package com.privalio.adapter;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class LikeErrorListener implements ErrorListener {
    final LikeClickListener parent;

    LikeErrorListener(LikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(VolleyError error) {
        if (parent.entity.getProperties() != null) parent.entity.getProperties().setFlayred(false);
    }
}
