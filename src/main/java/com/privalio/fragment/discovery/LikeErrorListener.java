/*
 * Unchecks the like toggle when the like request fails, undoing the check LikeClickListener made
 * before sending it.
 */
package com.privalio.fragment.discovery;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class LikeErrorListener implements ErrorListener {
    final LikeClickListener parent;
    LikeErrorListener(LikeClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onError(VolleyError error) {
        this.parent.toggleButton.setChecked(false);
    }
}
