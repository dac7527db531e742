/*
 * Applies the outcome of a product removal to the collection's list.
 */
package com.privalio.fragment.discovery;

import com.torrezo.flayr.R;
import com.privalio.adapter.ProductsRecyclerViewAdapter;
import com.privalio.core.ResultCallback;
import com.privalio.entity.ProductEntity;
import com.privalio.ui.Dialogs;

class RemoveProductCallback implements ResultCallback<ProductEntity> {
    final RemoveProductClickListener clickListener;

    RemoveProductCallback(RemoveProductClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(boolean ok, ProductEntity product) {
        // Nothing happens when ok is false. On success, the snackbar appears only if the main view
        // exists, but the product is taken out of the adapter either way.
        if (ok) {
            if (clickListener.fragment.getMainView() != null) {
                Dialogs.showSnackbar(clickListener.fragment.getMainView(), R.string.product_removed, 0);
            }
            ((ProductsRecyclerViewAdapter) clickListener.fragment.getAdapter()).removeItem(product);
        }
    }
}
