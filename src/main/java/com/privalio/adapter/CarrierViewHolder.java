/*
 * Caches the text views and checkbox of one carrier row so createCarrierView can rebind a recycled
 * view without looking them up again.
 */
package com.privalio.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CarrierViewHolder {
    TextView titleView;
    TextView dateView;
    TextView addressTitleView;
    TextView addressView;
    TextView costView;
    TextView costFreeView;
    CheckBox checkBox;

    final MarketplaceListAdapter adapter;

    CarrierViewHolder(MarketplaceListAdapter adapter) {
        this.adapter = adapter;
    }
}
