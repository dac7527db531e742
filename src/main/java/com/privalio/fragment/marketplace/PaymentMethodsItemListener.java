/*
 * Turns the untyped ItemClickListener callbacks into typed overloads for payment methods. The
 * typed click does nothing, and the typed long click reports the press as not handled.
 */
package com.privalio.fragment.marketplace;

import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.MarketplacePaymentMethodEntity;

class PaymentMethodsItemListener implements ItemClickListener {
    final PaymentMethodsFragment fragment;

    PaymentMethodsItemListener(PaymentMethodsFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(int position, MarketplacePaymentMethodEntity payment) {

    }

    public boolean onItemLongClick(int position, MarketplacePaymentMethodEntity payment) {
        return false;
    }

    @Override
    public boolean onItemLongClick(int position, Object o) {
        // The cast selects the typed overload; a null item passes the cast, while any other type
        // throws ClassCastException.
        return onItemLongClick(position, (MarketplacePaymentMethodEntity) o);
    }

    @Override
    public void onItemClick(int position, Object o) {
        // Same cast-and-forward as the long click.
        onItemClick(position, (MarketplacePaymentMethodEntity) o);
    }
}
