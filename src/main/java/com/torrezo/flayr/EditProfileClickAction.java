/*
 * ButterKnife debounced click action: doClick forwards the tapped view to
 * ProfileActivity.onEditProfileButtonClick, and DebouncingOnClickListener drops repeat taps that
 * arrive within its debounce window.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfileClickAction extends DebouncingOnClickListener {
    final ProfileActivity_ViewBinding binding;
    final ProfileActivity activity;
    EditProfileClickAction(ProfileActivity_ViewBinding binding, ProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onEditProfileButtonClick(view);
    }
}
