/*
 * Receives the fragment, position and item of a tapped horizontal list entry.
 */
package com.privalio.fragment.base;

public interface OnHorizontalItemClickListener {
    void onItemClick(HorizontalListFragment fragment, int position, Object obj);
}
