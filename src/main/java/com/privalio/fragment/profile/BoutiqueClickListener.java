/*
 * Routes taps on rows of UserBoutiquesFragment's list: a tap casts the item to BoutiqueEntity and
 * starts the boutique detail screen from that fragment's activity.
 */
package com.privalio.fragment.profile;

import com.torrezo.flayr.BoutiqueDetailActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.BoutiqueEntity;

class BoutiqueClickListener implements ItemClickListener{
    final UserBoutiquesFragment fragment;

    BoutiqueClickListener(UserBoutiquesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning false leaves long presses unhandled.
     */
    @Override
    public boolean onItemLongClick(int position, Object object) {
        return false;
    }

    @Override
    public void onItemClick(int position, Object object) {
        BoutiqueEntity item = (BoutiqueEntity) object;
        fragment.startActivity(BoutiqueDetailActivity.newIntent(fragment.getActivity(), item));
    }
}
