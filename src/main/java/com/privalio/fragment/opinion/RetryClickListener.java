/*
 * Click handler for the retry button; it restarts the first load through loadUsers.
 */
package com.privalio.fragment.opinion;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final SelectFriendFragment fragment;

    RetryClickListener(SelectFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadUsers();
    }
}
