/*
 * Turns taps in the boutique search list into navigation: a tap casts the item to a BoutiqueEntity
 * and opens its detail screen from the owning fragment.
 */
package com.privalio.fragment.search;

import com.torrezo.flayr.BoutiqueDetailActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.BoutiqueEntity;

class BoutiqueItemListener implements ItemClickListener {
    final BoutiqueSearchFragment fragment;

    BoutiqueItemListener(BoutiqueSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(int position, Object object) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    @Override
    public void onItemClick(int position, Object object) {
        final BoutiqueEntity boutique = (BoutiqueEntity) object;
        fragment.startActivity(BoutiqueDetailActivity.newIntent(fragment.getActivity(), boutique));
    }
}
