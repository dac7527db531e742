/*
 * ButterKnife debounced click action: doClick forwards the tapped view to
 * ProfileActivity.onEditCoverButtonClick, and DebouncingOnClickListener drops repeat taps that
 * arrive within its debounce window.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditCoverClickAction extends DebouncingOnClickListener {
    final ProfileActivity_ViewBinding binding;
    final ProfileActivity activity;
    EditCoverClickAction(ProfileActivity_ViewBinding binding, ProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onEditCoverButtonClick(view);
    }
}
