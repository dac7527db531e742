/*
 * Debounced click handler that forwards taps on the login screen's more button to onMoreClick.
 * Rapid repeat taps are dropped.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreClickListener extends DebouncingOnClickListener {
    private final LoginActivity_ViewBinding binding;
    private final LoginActivity activity;

    MoreClickListener(final LoginActivity_ViewBinding binding, final LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.onMoreClick();
    }
}
