/*
 * Relays every change event from the wrapped adapter to the SectionedRecyclerAdapter that owns
 * this observer. Before each relay it recomputes whether headers are enabled, which holds only
 * while the wrapped adapter has at least one item. Positions and counts are forwarded unchanged.
 */
package com.privalio.adapter;

import android.support.v7.widget.RecyclerView;

class HeaderDataObserver extends RecyclerView.AdapterDataObserver {

    final SectionedRecyclerAdapter gridAdapter;

    HeaderDataObserver(SectionedRecyclerAdapter gridAdapter) {
        this.gridAdapter = gridAdapter;
    }

    @Override
    public void onChanged() {
        // The flag is set before notifying, so whatever the notification triggers reads the
        // current value; e.g. after the last item is removed it becomes false.
        gridAdapter.headersEnabled = gridAdapter.wrappedAdapter.getItemCount() > 0;
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        gridAdapter.headersEnabled = gridAdapter.wrappedAdapter.getItemCount() > 0;
        gridAdapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        gridAdapter.headersEnabled = gridAdapter.wrappedAdapter.getItemCount() > 0;
        gridAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        gridAdapter.headersEnabled = gridAdapter.wrappedAdapter.getItemCount() > 0;
        gridAdapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

}
