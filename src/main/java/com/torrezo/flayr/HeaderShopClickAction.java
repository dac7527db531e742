/*
 * ButterKnife debounced click action for a ProductDetailActivity header: doClick calls the
 * HeaderViewHolder's shopClick, ignoring the view, and DebouncingOnClickListener drops repeat taps
 * that arrive within its debounce window.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HeaderShopClickAction extends DebouncingOnClickListener {
    final ProductDetailActivity$HeaderViewHolder_ViewBinding binding;
    final ProductDetailActivity.HeaderViewHolder holder;
    HeaderShopClickAction(ProductDetailActivity$HeaderViewHolder_ViewBinding binding, ProductDetailActivity.HeaderViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.shopClick();
    }
}
