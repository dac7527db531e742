/*
 * Opens the profile screen for the owner of the fragment's list, reading the owner when the view
 * is clicked rather than when the listener is built.
 */
package com.privalio.fragment.discovery;

import android.view.View;

import com.torrezo.flayr.ProfileActivity;

/**
 * Opens the profile screen.
 */

class ProfileOpenListener implements View.OnClickListener {
    final InstaFlayrListFragment fragment;

    ProfileOpenListener(InstaFlayrListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivity(ProfileActivity.newIntent(this.fragment.getContext(), this.fragment.instaFlayrList.getOwner()));
    }
}
