package com.torrezo.flayr;

import com.privalio.ui.ValueCallback;

/**
 * Scroll reports of the category's product list: the toolbar drawn over the list moves up with a
 * downward scroll and comes back with an upward one, clamped between shown and fully hidden.
 */
class ProductCategoryScrollListener implements ValueCallback {
  final SearchProductCategoryActivity activity;

  ProductCategoryScrollListener(SearchProductCategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemChanged(Object item) {

  }

  @Override
  public void onItemIndexChanged(Object item, int index) {

  }

  /**
   * Only the first value is used, as the scroll step.
   */
  @Override
  public void onItemBoundsChanged(Object item, int dy, int right, int bottom, int left) {
    float y = activity.getToolbar().getY() - dy;
    activity.getToolbar().setY(Math.max(-activity.getToolbar().getHeight(), Math.min(0, y)));
  }
}
