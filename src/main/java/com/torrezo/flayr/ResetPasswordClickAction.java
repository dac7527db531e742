/*
 * Debounced click action that calls ForgottenPasswordActivity's onResetPasswordButtonClick; rapid
 * repeated taps run it once.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPasswordClickAction extends DebouncingOnClickListener {
    final ForgottenPasswordActivity_ViewBinding binding;
    final ForgottenPasswordActivity activity;

    ResetPasswordClickAction(ForgottenPasswordActivity_ViewBinding forgottenPasswordActivity_ViewBinding, ForgottenPasswordActivity activity) {
        this.binding = forgottenPasswordActivity_ViewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onResetPasswordButtonClick();
    }
}
