/*
 * Callback for a later contributor page. It appends the items to the fragment's users and adds
 * their count to loadedCount, so the next page starts after them. It also updates the total and
 * checks contributor rows among the new entries.
 */
package com.privalio.fragment.opinion;

import java.util.Arrays;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.UserListResponse;

class ContactsPageListener implements ResponseListener<UserListResponse> {
    final InviteContributorFragment fragment;

    ContactsPageListener(InviteContributorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(UserListResponse response, boolean cached) {
        fragment.loadedCount += response.getItems().length;
        fragment.totalCount = response.getTotal();
        fragment.users.addAll(Arrays.asList(response.getItems()));
        fragment.adapter.notifyDataSetChanged();

        fragment.markSelectedUsers();
    }
}
