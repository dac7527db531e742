/*
 * Caches one user row's avatar, name and count views, linked to the UserListAdapter2 that created
 * it.
 */
package com.privalio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UserViewHolder {

    final UserListAdapter2 adapter;
    ImageView avatarView;
    TextView nameView;
    TextView flayrNumberView;
    TextView followersNumberView;

    UserViewHolder(UserListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
