/*
 * Click handler for the Facebook entry in the list header; it calls the fragment's
 * shareOnFacebook.
 */
package com.privalio.fragment.opinion;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {
    final SelectFriendFragment fragment;

    FacebookClickListener(SelectFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.shareOnFacebook();
    }
}
