/*
 * Debounced click handler that forwards taps on the login screen's skip-tutorial button to
 * onPassTutoButtonClick. The base class drops rapid repeat taps.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PassTutoClickListener extends DebouncingOnClickListener {
    private final LoginActivity_ViewBinding binding;
    private final LoginActivity activity;

    PassTutoClickListener(final LoginActivity_ViewBinding binding, final LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.onPassTutoButtonClick();
    }
}
