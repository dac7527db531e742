/*
 * Opens the order details screen for a tapped order and ignores long presses.
 */
package com.privalio.fragment.marketplace;

import com.torrezo.flayr.MarketplaceOrderDetailsActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.MarketplaceMetaOrderEntity;

class OrdersItemListener implements ItemClickListener {
    final MarketplaceOrdersFragment fragment;

    OrdersItemListener(MarketplaceOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(int position, Object item) {
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    public void onItemClick(int position, Object o) {
        // The adapter must pass a MarketplaceMetaOrderEntity; any other item type makes this cast
        // throw ClassCastException.
        MarketplaceMetaOrderEntity order = (MarketplaceMetaOrderEntity) o;
        fragment.startActivity(MarketplaceOrderDetailsActivity.newIntent(fragment.getActivity(), order));
    }
}
