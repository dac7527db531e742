/*
 * Debounced click handler that sends pay button clicks to
 * ProductAttributesFragment.onPayButtonClick. The stored view binding is never read by doClick.
 */
package com.privalio.fragment.marketplace;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayButtonAction extends DebouncingOnClickListener {
    final ProductAttributesFragment_ViewBinding binding;
    final ProductAttributesFragment fragment;

    PayButtonAction(ProductAttributesFragment_ViewBinding binding, ProductAttributesFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onPayButtonClick();
    }
}
