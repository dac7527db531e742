/*
 * Relays adapter data-set events to HorizontalListFragment. A change rebuilds every item view,
 * while invalidation only clears the attacher container's children.
 */
package com.privalio.fragment.base;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
    final HorizontalListFragment fragment;

    AdapterDataObserver(HorizontalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        fragment.rebuildItems();
    }

    @Override
    public void onInvalidated() {
        fragment.attacher.removeAllViews();
    }
}
