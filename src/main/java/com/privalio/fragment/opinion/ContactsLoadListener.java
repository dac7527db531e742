/*
 * Callback for the first page of contributors. On success it replaces the fragment's user list
 * with the response items and records the loaded and total counts that loadMore uses for paging.
 * It then refreshes the adapter and checks the rows of users who are already contributors.
 */
package com.privalio.fragment.opinion;

import android.view.View;

import java.util.Arrays;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.UserListResponse;

class ContactsLoadListener implements ResponseListener<UserListResponse> {
    final InviteContributorFragment fragment;

    ContactsLoadListener(InviteContributorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(UserListResponse response, boolean cached) {
        if (response.isSuccess()) {
            fragment.loadedCount = response.getItems().length;
            fragment.totalCount = response.getTotal();
            fragment.users.clear();
            fragment.users.addAll(Arrays.asList(response.getItems()));
            fragment.adapter.notifyDataSetChanged();

            fragment.markSelectedUsers();
        }
        // This check runs whether or not the response succeeded, so any response with no items
        // shows the empty layout.
        if (response.getItems().length == 0) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
        fragment.progressView.setVisibility(View.GONE);
    }
}
