package com.torrezo.flayr;

import android.support.v7.widget.SearchView;

/**
 * Closing the category's search view clears the query, so the whole category is listed again.
 */
class ProductCategoryCloseListener implements SearchView.OnCloseListener {
  final SearchProductCategoryActivity activity;

  ProductCategoryCloseListener(SearchProductCategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onClose() {
    activity.submitSearch(null);
    return false;
  }
}
