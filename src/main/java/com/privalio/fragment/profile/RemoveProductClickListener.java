/*
 * Click listener for the removal confirmation: it asks ProductActions to remove its product for
 * the fragment and passes a RemoveResultCallback that reaches both through this listener.
 */
package com.privalio.fragment.profile;

import android.view.View;

import com.privalio.core.ProductActions;
import com.privalio.entity.ProductEntity;

class RemoveProductClickListener implements View.OnClickListener {

    final UserProductsFragment fragment;
    final ProductEntity entity;

    RemoveProductClickListener(UserProductsFragment fragment, ProductEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ProductActions.unflayProduct(fragment, entity, new RemoveResultCallback(this));
    }

}
