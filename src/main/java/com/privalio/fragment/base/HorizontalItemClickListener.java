/*
 * Turns a click on a horizontal list item into an onItemClick call carrying the fragment, position
 * and adapter item, but only when a listener is set.
 */
package com.privalio.fragment.base;

import android.view.View;

class HorizontalItemClickListener implements View.OnClickListener {
    final HorizontalListFragment fragment;

    HorizontalItemClickListener(HorizontalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            // The view's tag must hold its Integer adapter position; a missing tag makes the
            // unboxing fail.
            int pos = (Integer) v.getTag();
            fragment.listener.onItemClick(fragment, pos, fragment.adapter.getItem(pos));
        }
    }
}
