/*
 * Product click handler for UserLooksFragment. A product that wraps a look opens that look through
 * the fragment's openLookDetail; any other product opens ChildProductDetailActivity, passing
 * MainActivity's class name. Neither branch asks for a result, and long presses are never
 * consumed.
 */
package com.privalio.fragment.profile;

import com.torrezo.flayr.ChildProductDetailActivity;
import com.torrezo.flayr.MainActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.entity.ProductEntity;

class UserProductClickListener implements ItemClickListener<ProductEntity> {

    final UserLooksFragment userLooksFragment;

    UserProductClickListener(UserLooksFragment userLooksFragment) {
        this.userLooksFragment = userLooksFragment;
    }

    public void openProduct(int position, ProductEntity product) {
        // The check picks the branch, and getInstaFlayrList is only read when it is true.
        if (product.isInstaFlayrList()) {
            userLooksFragment.openLookDetail(product.getInstaFlayrList());
        } else {
            // The context comes from the fragment's getContext, and the product itself is handed
            // to the detail intent.
            userLooksFragment.startActivity(ChildProductDetailActivity.createIntent(userLooksFragment.getContext(), product, MainActivity.class
                    .getName()));
        }
    }

    public boolean isLongClickable(int position, ProductEntity model) {
        return false;
    }

    @Override public boolean onItemLongClick(int position, ProductEntity model) {
        return isLongClickable(position, model);
    }

    @Override public void onItemClick(int position, ProductEntity model) {
        openProduct(position, model);
    }

}
