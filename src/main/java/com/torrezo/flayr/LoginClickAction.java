/*
 * Debounced click action that calls ForgottenPasswordActivity's onLoginButtonClick.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickAction extends DebouncingOnClickListener {
    final ForgottenPasswordActivity_ViewBinding binding;
    final ForgottenPasswordActivity activity;

    LoginClickAction(ForgottenPasswordActivity_ViewBinding forgottenPasswordActivity_ViewBinding, ForgottenPasswordActivity activity) {
        this.binding = forgottenPasswordActivity_ViewBinding;
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener calls doClick only when no other debounced click is already
     * pending, so rapid repeated taps run it once.
     */
    @Override
    public void doClick(View view) {
        activity.onLoginButtonClick();
    }
}
