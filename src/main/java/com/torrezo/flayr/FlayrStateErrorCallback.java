package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

/**
 * A like or unlike failed: the like item goes back to the previous state.
 */
class FlayrStateErrorCallback implements ErrorListener {
    final ProductDetailActivity activity;
    final boolean liked;

    FlayrStateErrorCallback(ProductDetailActivity activity, boolean liked) {
        this.activity = activity;
        this.liked = liked;
    }

    @Override
    public void onError(VolleyError error) {
        activity.likeMenuItem.setEnabled(true);
        activity.setLikedState(!liked);
        Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_LONG).show();
    }
}
