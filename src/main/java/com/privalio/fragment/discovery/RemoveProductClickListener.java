/*
 * Delete button of the removal confirmation dialog, bound to one product.
 */
package com.privalio.fragment.discovery;

import android.view.View;

import com.privalio.core.ProductActions;
import com.privalio.entity.ProductEntity;

class RemoveProductClickListener implements View.OnClickListener {
    final CollectionDiscoveryFragment fragment;
    final ProductEntity product;

    RemoveProductClickListener(CollectionDiscoveryFragment fragment, ProductEntity item) {
        super();
        this.fragment = fragment;
        this.product = item;
    }

    @Override
    public void onClick(View v) {
        // Passes the fragment, product and collection to ProductActions; RemoveProductCallback
        // updates the list when the result arrives.
        ProductActions.addProductToCollection(fragment, product, fragment.collection, new RemoveProductCallback(this));
    }
}
