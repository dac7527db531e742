/*
 * Caches an opinion row's thumbnail, badge, title, check and overlay views, tied to the adapter
 * given on construction; the view fields are filled elsewhere.
 */
package com.privalio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OpinionViewHolder {
    final OpinionGiveProductListRecyclerViewAdapter adapter;
    ImageView thumbnailView;
    ImageView badgeView;
    TextView titleView;
    ImageView checkView;
    ImageView overlayView;

    OpinionViewHolder(OpinionGiveProductListRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }
}
