/*
 * Opens the profile of the tapped user from a search result list, starting it for a result so the
 * fragment hears back. Long presses return false, so they are not consumed.
 */
package com.privalio.fragment.search;

import android.content.Intent;

import com.torrezo.flayr.ProfileActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.UserEntity;

class UserItemClickListener implements ItemClickListener {

    final UserSearchResultFragment fragment;

    UserItemClickListener(UserSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(int position, Object item) {
        return false;
    }

    @Override
    public void onItemClick(int position, Object item) {

        // The item must be a UserEntity; any other type throws ClassCastException.
        UserEntity user = (UserEntity) item;
        Intent intent = ProfileActivity.createIntent(fragment.getActivity(), user);
        fragment.startActivityForResult(intent, 9981);
    }
}
