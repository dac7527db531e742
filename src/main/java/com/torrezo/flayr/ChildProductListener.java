package com.torrezo.flayr;

import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.ProductEntity;

/**
 * Related products in the grid: a click opens the product as a child detail screen, a long click
 * shows the product bottom sheet.
 */
class ChildProductListener implements ItemClickListener<ProductEntity> {
    final ProductDetailActivity activity;

    ChildProductListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(int position, ProductEntity item) {
        return activity.showPopupMenu(position, item);
    }

    @Override
    public void onItemClick(int position, ProductEntity item) {
        activity.startActivity(ChildProductDetailActivity.createIntent(activity, item, ProductDetailActivity.class.getName()));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
