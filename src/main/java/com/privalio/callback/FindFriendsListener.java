/*
 * Callbacks fired with a FindFriendsEntity when the user follows, unfollows or invites it.
 */
package com.privalio.callback;

import com.privalio.entity.FindFriendsEntity;

public interface FindFriendsListener {

    void onFollowClick(FindFriendsEntity findFriendsEntity);

    void onUnfollowClick(FindFriendsEntity findFriendsEntity);

    void onInviteClick(FindFriendsEntity findFriendsEntity);
}
