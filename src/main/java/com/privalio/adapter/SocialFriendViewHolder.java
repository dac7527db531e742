package com.privalio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached name and avatar views of one friend row.
 */
class SocialFriendViewHolder {

    TextView nameView;
    ImageView avatarView;
}
