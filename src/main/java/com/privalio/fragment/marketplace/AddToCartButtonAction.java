/*
 * Debounced click handler that forwards each add-to-cart button click to the fragment's
 * onAddToCartClick. The binding reference is stored but doClick never reads it.
 */
package com.privalio.fragment.marketplace;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddToCartButtonAction extends DebouncingOnClickListener {
    final ProductEditionAbstractFragment_ViewBinding binding;
    final ProductEditionAbstractFragment fragment;

    AddToCartButtonAction(ProductEditionAbstractFragment_ViewBinding binding, ProductEditionAbstractFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onAddToCartClick();
    }
}
