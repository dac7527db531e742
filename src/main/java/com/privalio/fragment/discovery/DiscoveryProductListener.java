/*
 * Passes product-list item events to the owning list fragment. A click sets the fragment's list as
 * the product's collection and opens the child product detail screen for the list's owner. A long
 * click is handed to the fragment's popup menu, and the menu's result is returned. Both callbacks
 * cast the item to ProductEntity, so any other item type throws ClassCastException.
 */
package com.privalio.fragment.discovery;

import com.torrezo.flayr.ChildProductDetailActivity;
import com.torrezo.flayr.MainActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.ProductEntity;

/**
 * Handles clicks and long clicks on discovery products.
 */

class DiscoveryProductListener implements ItemClickListener {
    final InstaFlayrListFragment fragment;

    DiscoveryProductListener(InstaFlayrListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Object item) {
        this.openProductDetail(position, (ProductEntity) item);
    }

    public void openProductDetail(int position, ProductEntity item) {
        // The collection is set before the intent is built, so the product goes to the detail
        // intent with its collection already attached.
        item.setCollection(this.fragment.instaFlayrList);

        this.fragment.startActivity(ChildProductDetailActivity.createIntent(
                this.fragment.getActivity(), item, this.fragment.instaFlayrList.getOwner(),
                MainActivity.class.getName()));
    }

    @Override
    public boolean onItemLongClick(int position, Object item) {
        return this.handleLongClick(position, (ProductEntity) item);
    }

    public boolean handleLongClick(int position, ProductEntity item) {
        return this.fragment.showPopupMenu(position, item);
    }
}
