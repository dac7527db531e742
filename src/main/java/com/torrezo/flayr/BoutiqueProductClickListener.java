/*
 * Handles taps on product grid items. A click opens the product detail screen; a long click asks
 * the activity for a popup menu and returns its answer.
 */
package com.torrezo.flayr;

import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.ProductEntity;

/**
 *
 * Listener used when user clicks on a product
 */
class BoutiqueProductClickListener implements ItemClickListener {
    final BoutiqueDetailActivity activity;

    BoutiqueProductClickListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    public void openProductDetail(int position, ProductEntity item) {

        // The detail intent carries the product and MainActivity's class name, and the screen
        // opens with the slide_in_right and slide_out_left animations.
        activity.startActivity(ChildProductDetailActivity.createIntent(activity,
            item,
            MainActivity.class.getName()));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public boolean onItemLongClick(int position, Object item) {

        // The long click's return value is whatever showPopupMenu reports for this position and
        // product.
        return canSelectProduct(position, (ProductEntity) item);
    }

    @Override
    public void onItemClick(int position, Object item) {
        ProductEntity zand = (ProductEntity) item;

        openProductDetail(position, zand);
    }

    public boolean canSelectProduct(int position, ProductEntity item) {
        return activity.showPopupMenu(position, item);
    }

}
