/*
 * Adapts the product adapter's generic item callbacks to typed product calls on the fragment: a
 * tap opens the product detail and a long press shows the popup menu.
 */
package com.privalio.fragment.base;

import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.ProductEntity;

class ProductItemListener implements ItemClickListener {
    final ProductListFragment fragment;

    ProductItemListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    public void onProductClick(int position, ProductEntity product) {
        fragment.openProductDetail(position, product);
    }

    @Override
    public boolean onItemLongClick(int position, Object data) {
        // The data object is cast to ProductEntity, so the adapter must pass only products.
        return onProductLongClick(position, (ProductEntity) data);
    }

    @Override
    public void onItemClick(int position, Object data) {
        onProductClick(position, (ProductEntity) data);
    }

    public boolean onProductLongClick(int position, ProductEntity product) {
        return fragment.showPopupMenu(position, product);
    }
}
