/*
 * Handles clicks on mixed items in SectionInstaflayrFragment, where a ProductEntity may wrap an
 * InstaFlayr list. A tap opens the wrapped list through the fragment, or ProductDetailActivity for
 * a plain product. A long press reaches the popup menu only for plain products.
 */
package com.privalio.fragment.discovery;

import com.torrezo.flayr.ProductDetailActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.entity.ProductEntity;

class ProductOrListClickListener implements ItemClickListener {

	final SectionInstaflayrFragment fragment;

	ProductOrListClickListener(SectionInstaflayrFragment fragment) {
		this.fragment = fragment;
	}

	public void onProductOrListClicked(int position, ProductEntity product) {
		if (product.isInstaFlayrList()) {
			fragment.openInstaflayrList(product.getInstaFlayrList());
		} else {
			fragment.startActivity(ProductDetailActivity.createIntent(fragment.getContext(), product));
		}
	}

	@Override
	public boolean onItemLongClick(int position, Object item) {
		return shouldInterceptProductOrList(position, (ProductEntity) item);
	}

	@Override
	public void onItemClick(int position, Object item) {
		onProductOrListClicked(position, (ProductEntity) item);
	}

	public boolean shouldInterceptProductOrList(int position, ProductEntity product) {
		// The && short-circuits: for a wrapped list, showPopupMenu is never called and false is
		// returned. For a plain product, the result of showPopupMenu is returned.
		return !product.isInstaFlayrList() && fragment.showPopupMenu(position, product);
	}


}
