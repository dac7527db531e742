/*
 * Look click handler for UserLooksFragment's list. A tap starts the look detail with plain
 * startActivity rather than for a result, so this path hands no request code to onActivityResult.
 * Long presses always return false and are never consumed.
 */
package com.privalio.fragment.profile;

import com.torrezo.flayr.InstaflayrlistActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.InstaFlayrListEntity;

class UserLooksClickListener implements ItemClickListener<InstaFlayrListEntity> {

    final UserLooksFragment userLooksFragment;

    UserLooksClickListener(UserLooksFragment userLooksFragment) {
        this.userLooksFragment = userLooksFragment;
    }

    public void openLookDetail(int position, InstaFlayrListEntity flayrList) {
        // The intent is built from the fragment's activity and the tapped look, with no extra
        // arguments.
        userLooksFragment.startActivity(InstaflayrlistActivity.createIntent(userLooksFragment.getActivity(), flayrList));
    }

    public boolean isLongClickable(int position, InstaFlayrListEntity model) {
        return false;
    }

    @Override public boolean onItemLongClick(int position, InstaFlayrListEntity model) {
        return isLongClickable(position, model);
    }

    @Override public void onItemClick(int position, InstaFlayrListEntity model) {
        openLookDetail(position, model);
    }

}
