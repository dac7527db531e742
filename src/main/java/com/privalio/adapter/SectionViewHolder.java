/*
 * Caches the title view of one section header row.
 */
package com.privalio.adapter;

import android.widget.TextView;

class SectionViewHolder {
    TextView titleView;

    final MarketplaceListAdapter adapter;

    SectionViewHolder(MarketplaceListAdapter adapter) {
        this.adapter = adapter;
    }
}
