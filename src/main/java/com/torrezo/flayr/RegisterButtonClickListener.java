package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that opens the registration screen; binding is held but not used.
 */
class RegisterButtonClickListener extends DebouncingOnClickListener {
    private final LoginActivity_ViewBinding binding;
    private final LoginActivity activity;

    RegisterButtonClickListener(final LoginActivity_ViewBinding binding, final LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.registerButtonClick();
    }
}
