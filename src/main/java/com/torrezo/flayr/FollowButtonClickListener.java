/*
 * Follow-toggle click handler for ProfileActivity that uses the button's own label as the current
 * follow state. Only a logged-in user reaches the toggle.
 */
package com.torrezo.flayr;

import android.view.View;

class FollowButtonClickListener implements View.OnClickListener {
    final ProfileActivity activity;
    FollowButtonClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLoggedIn()) {
            // A label equal to the follow string means the user is not yet followed, so it
            // switches to followed and sends a follow; any other label sends an unfollow. The
            // label flips before the server answers.
            if (activity.mFollowButton.getText().equals(activity.getResources().getString(R.string.follow))) {
                activity.mFollowButton.setText(R.string.followed);
                activity.followUser();
            } else {
                activity.mFollowButton.setText(R.string.follow);
                activity.unfollowUser();
            }
        }
    }
}
