package com.torrezo.flayr;

import android.support.v7.widget.SearchView;

/**
 * Submitting text in the category's search view searches the category for it; typing alone
 * does nothing.
 */
class ProductCategoryQueryListener implements SearchView.OnQueryTextListener {
  final SearchProductCategoryActivity activity;

  ProductCategoryQueryListener(SearchProductCategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    activity.submitSearch(query);
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    return false;
  }
}
