/*
 * Sends taps on products in a collection to the detail screen and long presses to the fragment's
 * popup menu.
 */
package com.privalio.fragment.discovery;

import com.torrezo.flayr.ChildProductDetailActivity;
import com.torrezo.flayr.MainActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.ProductEntity;

class ProductClickListener2 implements ItemClickListener {
    final CollectionDiscoveryFragment fragment;

    ProductClickListener2(CollectionDiscoveryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(int position, Object item) {
        // Both casts assume the adapter holds only ProductEntity items.
        return onProductLongClick(position, (ProductEntity) item);
    }

    @Override
    public void onItemClick(int position, Object item) {
        onProductClick(position, (ProductEntity) item);
    }

    public boolean onProductLongClick(int position, ProductEntity item) {
        return fragment.showPopupMenu(position, item);
    }

    public void onProductClick(int position, ProductEntity item) {
        // For a certified owner, the owner is passed to the detail screen as well; otherwise the
        // intent gets only the product and collection. Both paths use request code 9801, and
        // onActivityResult refreshes the list when that screen returns result code 5.
        if (fragment.collection.getOwner().isCertified()) {
            fragment.startActivityForResult(ChildProductDetailActivity.createIntent(fragment.getContext(),
                    item, fragment.collection,
                    fragment.collection.getOwner(),
                    MainActivity.class.getName()), 9801);
        } else {
            fragment.startActivityForResult(ChildProductDetailActivity.createIntent(fragment.getContext(),
                    item, fragment.collection,
                    MainActivity.class.getName()), 9801);
        }
    }
}
