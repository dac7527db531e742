/*
 * Retry action for MainFragment's empty state: it hides the retry view, shows the progress view,
 * then reloads themes and tabs, passing false to each.
 */
package com.privalio.fragment.discovery;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
    final MainFragment fragment;
    RetryClickListener(MainFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        this.fragment.mEmptyRetryView.setVisibility(View.GONE);
        this.fragment.mMainProgress.setVisibility(View.VISIBLE);
        this.fragment.loadThemes(false);
        this.fragment.refreshTabs(false);
    }
}
