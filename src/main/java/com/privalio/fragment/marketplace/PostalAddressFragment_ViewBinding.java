/*
 * Binds the postal address fragment to its views: after the base bindings it finds the required
 * sortByButton and attaches a FabClickListener for the target. unbind runs the base unbind, then
 * removes that click listener and clears the view reference so the view is not held after
 * unbinding.
 */
package com.privalio.fragment.marketplace;

import android.view.View;

import com.torrezo.flayr.R;
import com.privalio.fragment.base.BaseRecyclerViewListFragment_ViewBinding;

/**
 * View bindings for {@link PostalAddressFragment}.
 */

public class PostalAddressFragment_ViewBinding<T extends PostalAddressFragment> extends BaseRecyclerViewListFragment_ViewBinding<T> {
    private View sortByView;

    public PostalAddressFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view = butterknife.internal.Utils.findRequiredView(source, R.id.sortByButton, "method 'onFabClick'");
        sortByView = view;
        view.setOnClickListener(new FabClickListener(this, target));
    }

    @Override
    public void unbind() {
        super.unbind();

        this.sortByView.setOnClickListener(null);

        this.sortByView = null;
    }
}
