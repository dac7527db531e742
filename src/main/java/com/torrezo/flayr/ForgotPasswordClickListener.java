/*
 * Debounced click handler that forwards taps on the forgotten-password link of the email login
 * screen to onForgottenPwdClick. Repeat taps that arrive too quickly are dropped.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgotPasswordClickListener extends DebouncingOnClickListener {
    private final LoginEmailActivity_ViewBinding binding;
    private final LoginEmailActivity activity;

    ForgotPasswordClickListener(final LoginEmailActivity_ViewBinding binding, final LoginEmailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.onForgottenPwdClick();
    }
}
