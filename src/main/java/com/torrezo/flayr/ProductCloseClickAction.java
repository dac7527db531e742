/*
 * ButterKnife debounced close action: doClick ignores the view and calls
 * ProductDetailActivity.onCloseButtonClick, and repeat taps within the debounce window are
 * dropped.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProductCloseClickAction extends DebouncingOnClickListener {
    final ProductDetailActivity_ViewBinding binding;
    final ProductDetailActivity activity;
    ProductCloseClickAction(ProductDetailActivity_ViewBinding binding, ProductDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCloseButtonClick();
    }
}
