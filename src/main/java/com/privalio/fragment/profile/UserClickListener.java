/*
 * Item click handler for user lists in FriendsListFragment. A tap opens the user's profile for a
 * result with request code 9981, which the fragment's onActivityResult checks before refreshing.
 * Long presses are always reported as not consumed.
 */
package com.privalio.fragment.profile;

import android.content.Intent;

import com.torrezo.flayr.ProfileActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.UserEntity;

class UserClickListener implements ItemClickListener<UserEntity> {

    final FriendsListFragment fragment;

    UserClickListener(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    public void openProfile(int position, UserEntity user) {
        Intent intent = ProfileActivity.createIntent(fragment.getActivity(), user);
        fragment.startActivityForResult(intent, 9981);
    }

    public boolean isLongClickable(int position, UserEntity model) {
        // Returning false leaves every long press unconsumed, so user rows have no long-press
        // action.
        return false;
    }

    @Override public boolean onItemLongClick(int position, UserEntity model) {
        return isLongClickable(position, model);
    }

    @Override public void onItemClick(int position, UserEntity model) {
        openProfile(position, model);
    }

}
