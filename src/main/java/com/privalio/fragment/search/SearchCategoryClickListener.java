/*
 * Opens a category product search for a subcategory tapped in ProductSearchFragment's header,
 * carrying along the fragment's current query, then applies a slide transition. Long presses
 * return false.
 */
package com.privalio.fragment.search;

import com.torrezo.flayr.R;
import com.torrezo.flayr.SearchProductCategoryActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.CategoryEntity;

class SearchCategoryClickListener implements ItemClickListener {
    final ProductSearchFragment fragment;

    SearchCategoryClickListener(ProductSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(int position, Object object) {
        return false;
    }

    @Override
    public void onItemClick(int position, Object object) {
        final CategoryEntity category = (CategoryEntity) object;
        // The current query, which may be null or empty, goes with the chosen category.
        fragment.getActivity().startActivity(SearchProductCategoryActivity.newIntent(fragment.getActivity(),
          fragment.query,
          category));
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
