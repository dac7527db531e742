/*
 * Caches the image and title views of one product row for createProductView to rebind.
 */
package com.privalio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {
    ImageView imageView;
    TextView titleView;

    final MarketplaceListAdapter adapter;

    ProductViewHolder(MarketplaceListAdapter adapter) {
        this.adapter = adapter;
    }
}
