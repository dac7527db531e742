/*
 * Wraps the adapter's single header layout as a RecyclerView holder and keeps a reference to that
 * adapter.
 */
package com.privalio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderViewHolder extends RecyclerView.ViewHolder {

    final HeaderRecyclerViewAdapter adapter;

    public HeaderViewHolder(HeaderRecyclerViewAdapter adapter, View header) {
        super(header);
        this.adapter = adapter;
    }
}
