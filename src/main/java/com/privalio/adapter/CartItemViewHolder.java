/*
 * Holds the label view of one row for the cart list adapter.
 */
package com.privalio.adapter;

import android.widget.TextView;

class CartItemViewHolder {
    TextView label;

    final MarketplaceCartListAdapter adapter;

    CartItemViewHolder(MarketplaceCartListAdapter adapter) {
        this.adapter = adapter;
    }
}
