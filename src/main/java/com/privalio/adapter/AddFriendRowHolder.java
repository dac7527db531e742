/*
 * Holds references to one row's text and avatar views, tied to the AddFriendAdapter passed in;
 * only the adapter reference is set here.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.TextView;

class AddFriendRowHolder {
    final AddFriendAdapter adapter;
    TextView statusView;
    TextView countView;
    TextView nameView;
    TextView usernameView;
    View avatarView;

    AddFriendRowHolder(AddFriendAdapter adapter) {
        this.adapter = adapter;
    }

}
