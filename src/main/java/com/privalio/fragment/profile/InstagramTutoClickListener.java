/*
 * Opens the shown user's Instagram URL when the followers header is tapped, reading the user from
 * the fragment at click time.
 */
package com.privalio.fragment.profile;

import android.view.View;

import com.privalio.util.ShareUtils;

class InstagramTutoClickListener implements View.OnClickListener {
    final FollowersFragment fragment;

    InstagramTutoClickListener(FollowersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(ShareUtils.createOpenUrlIntent(fragment.getContext(), fragment.getUser().getInstagramUrl()));
    }
}
