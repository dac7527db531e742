/*
 * Handles a tap on a contact row's invite button by passing the entity to the adapter's
 * FindFriendsListener, if one is set. It changes no view or entity state.
 */
package com.privalio.adapter;

import android.view.View;

import com.privalio.entity.FindFriendsEntity;

class InviteClickListener implements View.OnClickListener {
    final FindFriendsAdapter adapter;
    final FindFriendsEntity item;
    InviteClickListener(FindFriendsAdapter adapter, FindFriendsEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onInviteClick(item);
        }
    }
}
