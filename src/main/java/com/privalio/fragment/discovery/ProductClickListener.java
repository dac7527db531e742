/*
 * Handles product clicks in ThemeFeedsFragment. A tap starts ProductDetailActivity for the
 * product; a long press calls the fragment's showPopupMenu and returns its boolean from
 * onItemLongClick.
 */
package com.privalio.fragment.discovery;

import com.torrezo.flayr.ProductDetailActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.ProductEntity;

class ProductClickListener implements ItemClickListener {

	final ThemeFeedsFragment fragment;

	ProductClickListener(ThemeFeedsFragment fragment) {
		this.fragment = fragment;
	}

	public void onProductClicked(int position, ProductEntity product) {
		fragment.startActivity(ProductDetailActivity.createIntent(fragment.getContext(), product));
	}

	@Override
	public boolean onItemLongClick(int position, Object item) {
		// Items must be ProductEntity; any other type throws ClassCastException here.
		return shouldInterceptProduct(position, (ProductEntity) item);
	}

	@Override
	public void onItemClick(int position, Object item) {
		onProductClicked(position, (ProductEntity) item);
	}

	public boolean shouldInterceptProduct(int position, ProductEntity product) {
		// The position is passed along, so the fragment can tie the menu to the item it came from.
		return fragment.showPopupMenu(position, product);
	}


}
