/*
 * Maps taps in the user search list to the current user's profile. Position 0 opens the followings
 * page and any other position the followers page. The item is cast to String, but its value never
 * picks the page. Long presses go through a typed overload returning false.
 */
package com.privalio.fragment.search;

import com.torrezo.flayr.ProfileActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.core.FlayrUser;

class UserItemListener implements ItemClickListener {
    final UserSearchFragment fragment;

    UserItemListener(UserSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(int position, Object object) {
        final String user = (String) object;
        return onItemLongClick(position, user);
    }

    @Override
    public void onItemClick(int position, Object object) {
        final String user = (String) object;
        onUserClick(position, user);
    }

    public void onUserClick(int position, String user) {
        // Drops the list callback before the profile opens.
        fragment.setListener(null);
        final ProfileActivity.UserProfilePage page;
        // Example: position 0 gives FOLLOWINGS, while 1 or 5 gives FOLLOWERS.
        switch (position) {
            case 0:
                page = ProfileActivity.UserProfilePage.FOLLOWINGS;
                break;
            default:
                page = ProfileActivity.UserProfilePage.FOLLOWERS;
                break;
        }
        // The profile opened is always the current user's, not the tapped entry's.
        fragment.startActivity(ProfileActivity.newIntent(fragment.getContext(), FlayrUser.getInstance().getUser(),
          page));
    }

    public boolean onItemLongClick(int position, String user) {
        return false;
    }
}
