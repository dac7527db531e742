/*
 * Debounced click handler for the register button on the email login screen.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmailRegisterClickListener extends DebouncingOnClickListener {
    private final LoginEmailActivity_ViewBinding binding;
    private final LoginEmailActivity activity;

    EmailRegisterClickListener(final LoginEmailActivity_ViewBinding binding, final LoginEmailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        // Both handlers receive the tap in this order: the register handler first, then the
        // social-button handler with the tapped view.
        activity.onRegisterClick();
        activity.onSocialButonClick(view);
    }
}
