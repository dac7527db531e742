/*
 * Forwards a click to the adapter's activity, asking it to invite contacts; the clicked view is
 * ignored.
 */
package com.privalio.adapter;

import android.view.View;

class ContactInviteClickListener implements View.OnClickListener {
    final AddFriendAdapter adapter;

    ContactInviteClickListener(AddFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.inviteContacts();
    }
}
