/*
 * Forwards a click to the adapter's activity, asking it to open search; the clicked view is
 * ignored.
 */
package com.privalio.adapter;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final AddFriendAdapter adapter;

    SearchClickListener(AddFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.openSearch();
    }
}
