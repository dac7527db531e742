package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the Facebook login button; binding is held but not used.
 */
class FacebookButtonClickListener extends DebouncingOnClickListener {
    private final LoginActivity_ViewBinding binding;
    private final LoginActivity activity;

    FacebookButtonClickListener(final LoginActivity_ViewBinding binding, final LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.facebookButtonOnClick();
    }
}
