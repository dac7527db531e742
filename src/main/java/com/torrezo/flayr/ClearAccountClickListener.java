/*
 * Click handler for the clear-account control on the email login screen. The debouncing base class
 * filters rapid repeat taps, and doClick forwards each accepted tap to onClearAccountClick.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearAccountClickListener extends DebouncingOnClickListener {
    private final LoginEmailActivity_ViewBinding binding;
    private final LoginEmailActivity activity;

    ClearAccountClickListener(final LoginEmailActivity_ViewBinding binding, final LoginEmailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.onClearAccountClick();
    }
}
