/*
 * On a failed first-page request, clears the loading flag, hides the progress view and shows the
 * empty view only if the adapter holds no items.
 */
package com.privalio.fragment.base;

import android.view.View;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class FirstPageErrorCallback implements ErrorListener {

    final BaseRecyclerViewListFragment fragment;

    FirstPageErrorCallback(BaseRecyclerViewListFragment f) {
        fragment = f;
    }

    @Override
    public void onError(VolleyError error) {
        // Nothing runs once the fragment is detached, since its views are then no longer in use.
        if (fragment.isAdded()) {
            fragment.setLoading(false);
            fragment.mProgressView.setVisibility(View.GONE);
            // Items already listed keep the empty view hidden despite the error.
            if (fragment.adapter.getItemsCount() == 0) {
                fragment.mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
