/*
 * Click handler for the email entry in the list header; it calls the fragment's sendEmailInvite.
 */
package com.privalio.fragment.opinion;

import android.view.View;

class EmailClickListener implements View.OnClickListener {
    final SelectFriendFragment fragment;

    EmailClickListener(SelectFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sendEmailInvite();
    }
}
