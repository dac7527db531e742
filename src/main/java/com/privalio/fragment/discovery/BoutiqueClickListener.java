/*
 * Opens a boutique's detail screen when a row in the family boutiques list is tapped, starting the
 * activity from the fragment passed in. Long presses go through isSelectable, which always returns
 * false.
 */
package com.privalio.fragment.discovery;

import com.torrezo.flayr.BoutiqueDetailActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.BoutiqueEntity;

class BoutiqueClickListener implements ItemClickListener {
    final FamilyBoutiquesFragment2 fragment;

    BoutiqueClickListener(FamilyBoutiquesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Object data) {
        openBoutique(position, (BoutiqueEntity) data);
    }

    @Override
    public boolean onItemLongClick(int position, Object data) {
        return isSelectable(position, (BoutiqueEntity) data);
    }

    public void openBoutique(int position, BoutiqueEntity data) {
        fragment.startActivity(BoutiqueDetailActivity.newIntent(fragment.getContext(), data));
    }

    /**
     * Long presses never select a boutique: onItemLongClick returns this false for every position
     * and item.
     */
    public boolean isSelectable(int position, BoutiqueEntity data) {
        return false;
    }
}
