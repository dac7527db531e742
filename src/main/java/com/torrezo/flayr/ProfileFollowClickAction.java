/*
 * ButterKnife debounced click action: doClick passes the tapped view to
 * ProfileActivity.onFollowButtonClick, and DebouncingOnClickListener drops repeat taps within its
 * debounce window.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileFollowClickAction extends DebouncingOnClickListener {
    final ProfileActivity_ViewBinding binding;
    final ProfileActivity activity;
    ProfileFollowClickAction(ProfileActivity_ViewBinding binding, ProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onFollowButtonClick(view);
    }
}
