/*
 * Click handler for the contacts entry in the list header; it calls the fragment's
 * inviteFromContacts, which each subclass defines.
 */
package com.privalio.fragment.opinion;

import android.view.View;

class ContactsClickListener implements View.OnClickListener {
    final SelectFriendFragment fragment;

    ContactsClickListener(SelectFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.inviteFromContacts();
    }
}
