/*
 * Result handler for a product removal: on success it shows a snackbar if the fragment still has
 * its main view, then removes the returned item from the fragment's adapter; failure does nothing.
 */
package com.privalio.fragment.profile;

import com.torrezo.flayr.R;
import com.privalio.adapter.ProductsRecyclerViewAdapter;
import com.privalio.core.ResultCallback;
import com.privalio.entity.ProductEntity;
import com.privalio.ui.Dialogs;

class RemoveResultCallback implements ResultCallback<ProductEntity> {

    final RemoveProductClickListener listener;

    RemoveResultCallback(RemoveProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, ProductEntity item) {
        if (success) {
            // The main view is null before binding and after onDestroyView unbinds it.
            if (listener.fragment.getMainView() != null) {
                Dialogs.showSnackbar(listener.fragment.getMainView(), R.string.product_removed, 0);
            }
            ((ProductsRecyclerViewAdapter) listener.fragment.getAdapter()).removeProduct(item);
        }
    }

}
