/*
 * Forwards a click to PaymentMethodsFragment.onFabClick through butterknife's
 * DebouncingOnClickListener, which drops clicks that come while an earlier one is still being
 * handled.
 */
package com.privalio.fragment.marketplace;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FabClickListener2 extends DebouncingOnClickListener {
    final PaymentMethodsFragment_ViewBinding binding;
    final PaymentMethodsFragment fragment;

    FabClickListener2(PaymentMethodsFragment_ViewBinding binding, PaymentMethodsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onFabClick(view);
    }
}
