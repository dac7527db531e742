/*
 * Binds the payment methods fragment to its views: after the base bindings it finds the required
 * sortByButton and attaches a FabClickListener2 for the target. unbind runs the base unbind, then
 * removes that click listener and drops the view reference.
 */
package com.privalio.fragment.marketplace;

import android.view.View;

import com.torrezo.flayr.R;
import com.privalio.fragment.base.BaseRecyclerViewListFragment_ViewBinding;

/**
 * View bindings for {@link PaymentMethodsFragment}.
 */

public class PaymentMethodsFragment_ViewBinding<T extends PaymentMethodsFragment> extends BaseRecyclerViewListFragment_ViewBinding<T> {
    private View sortByView;

    public PaymentMethodsFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredView throws if the layout has no sortByButton; the text names the bound
        // method in that error.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.sortByButton, "method 'onFabClick'");
        sortByView = view;
        view.setOnClickListener(new FabClickListener2(this, target));
    }

    @Override
    public void unbind() {
        super.unbind();

        this.sortByView.setOnClickListener(null);

        this.sortByView = null;
    }
}
