/*
 * Item click handler for the looks grid of TabbedLooksFragment. A tap opens the look's detail
 * activity for a result. A long press is delegated to the fragment's showPopupMenu, whose return
 * value tells the adapter whether the press was consumed.
 */
package com.privalio.fragment.profile;

import android.content.Intent;

import com.torrezo.flayr.InstaflayrlistActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.InstaFlayrListEntity;

class TabbedLooksClickListener implements ItemClickListener<InstaFlayrListEntity> {

    final TabbedLooksFragment tabbedLooksFragment;

    TabbedLooksClickListener(TabbedLooksFragment tabbedLooksFragment) {
        this.tabbedLooksFragment = tabbedLooksFragment;
    }

    public void openLookDetail(int position, InstaFlayrListEntity feed) {
        Intent intent = InstaflayrlistActivity.createIntent(tabbedLooksFragment.getActivity(), feed);
        // Request code 9801 lets TabbedLooksFragment.onActivityResult copy the look's flayred
        // state back when the detail screen returns result 5.
        tabbedLooksFragment.startActivityForResult(intent, 9801);
    }

    public boolean isLongClickable(int position, InstaFlayrListEntity model) {
        return tabbedLooksFragment.showPopupMenu(position, model);
    }

    @Override public boolean onItemLongClick(int position, InstaFlayrListEntity model) {
        return isLongClickable(position, model);
    }

    @Override public void onItemClick(int position, InstaFlayrListEntity model) {
        openLookDetail(position, model);
    }

}
