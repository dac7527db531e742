/*
 * Makes the retry button reload the list with the cache ignored by calling refresh(true).
 */
package com.privalio.fragment.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseEmptyStateListFragment fragment;

    RetryClickListener(BaseEmptyStateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refresh(true);
    }
}
