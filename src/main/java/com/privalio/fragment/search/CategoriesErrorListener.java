/*
 * Reacts to a failed category request for ProductSearchFragment by hiding that fragment's category
 * header; the error itself is not shown or passed on.
 */
package com.privalio.fragment.search;

import android.view.View;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class CategoriesErrorListener implements ErrorListener {
    final ProductSearchFragment fragment;

    CategoriesErrorListener(ProductSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.header.setVisibility(View.GONE);
    }
}
