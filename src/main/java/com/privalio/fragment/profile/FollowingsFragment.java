/*
 * Lists the users a given user follows, paged by FollowingRequest. The empty state is worded for
 * the logged user or names the other user. The logged user also gets a FAB that calls
 * openAddFriends.
 */
package com.privalio.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;

import com.torrezo.flayr.R;
import com.privalio.entity.UserEntity;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.UserListResponse;
import com.privalio.request.BaseRequest;
import com.privalio.request.FollowingRequest;

public class FollowingsFragment extends FriendsListFragment {

    public static FollowingsFragment newInstance(Context context, UserEntity user, boolean isLoggedUser) {
        return (FollowingsFragment) FriendsListFragment.newInstance(context, user, isLoggedUser, FollowingsFragment.class);
    }

    @Override
    protected void initFromBundle(Bundle bundle) {
        super.initFromBundle(bundle);

        if (bundle != null) {
            // The other-user wording needs the user's display name.
            if (getUser() != null) {
                setEmptyImageRes(R.drawable.empty_contact);
                setEmptyText(isLoggedUser() ? getString(R.string.empty_state_my_followings)
                        : getString(R.string.empty_state_user_followings, getUser().getDisplayName()));
            }

        }

        // This sits outside the bundle check, so the logged user gets the FAB even when the bundle
        // is null.
        if (isLoggedUser()) {
            setFabImageRes(R.drawable.ic_add_black_24dp);
            setFabVisible(true);
        }
    }



    @Override
    protected BaseRequest createPageRequest(int offset, int limit, ResponseListener listener, ErrorListener errorListener) {
        return new FollowingRequest(getUser().getId(),offset,listener,errorListener);
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean reset, ResponseListener listener, ErrorListener errorListener) {
        return new FollowingRequest(getUser().getId(),listener,errorListener);
    }

    @Override
    protected void onFabButtonClick(FloatingActionButton fab) {
        super.onFabButtonClick(fab);
        openAddFriends();
    }
}
