/*
 * On a failed next-page request, clears the loading flag if the fragment is still attached; listed
 * items and views are left as they are.
 */
package com.privalio.fragment.base;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class NextPageErrorCallback implements ErrorListener {

    final BaseRecyclerViewListFragment fragment;

    NextPageErrorCallback(BaseRecyclerViewListFragment f) {
        fragment = f;
    }

    @Override
    public void onError(VolleyError error) {
        if (fragment.isAdded()) {
            fragment.setLoading(false);
        }
    }
}
