/*
 * Click handler for the Google+ entry in the list header; it calls the fragment's
 * shareOnGooglePlus.
 */
package com.privalio.fragment.opinion;

import android.view.View;

class GooglePlusClickListener implements View.OnClickListener {
    final SelectFriendFragment fragment;

    GooglePlusClickListener(SelectFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.shareOnGooglePlus();
    }
}
