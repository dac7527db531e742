package com.privalio.callback;

import com.privalio.entity.FindFriendsEntity;

/**
 * Callbacks for adding, removing or inviting the friend given as a FindFriendsEntity.
 */
public interface FindFriendsListener {

    void onFriendAdded(FindFriendsEntity findFriendsEntity);

    void onFriendRemoved(FindFriendsEntity findFriendsEntity);

    void onFriendInvited(FindFriendsEntity findFriendsEntity);
}
