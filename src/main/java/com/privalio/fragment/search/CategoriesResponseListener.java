/*
 * Fills ProductSearchFragment's category header from a category list response, writing straight
 * into the fragment's package-visible views and adapter.
 */
package com.privalio.fragment.search;

import android.view.View;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CategoriesListResponse;

class CategoriesResponseListener implements ResponseListener<CategoriesListResponse> {
    final ProductSearchFragment fragment;

    CategoriesResponseListener(ProductSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(CategoriesListResponse response, boolean cached) {
        // Nothing changes on a failed response or when the fragment has no activity, so views are
        // not touched while it is detached.
        if (response.isSuccess() && (fragment.getActivity() != null)) {
            // Zero items hides the header; one or more shows it.
            fragment.header.setVisibility(response.getItems().length == 0 ? View.GONE : View.VISIBLE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            // Clearing first makes a second delivery replace the row of categories rather than
            // append to it.
            fragment.categoriesAdapter.clear();
            fragment.categoriesAdapter.addItemArray(response.getItems());
            fragment.categoriesAdapter.notifyDataSetChanged();
            // The progress indicator is hidden only on this success path.
            fragment.progressView.setVisibility(View.GONE);
        }
    }
}
