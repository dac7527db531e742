/*
 * Opens the profile screen for the user stored in the clicked view's tag, through
 * ProfileActivity's intent factory.
 */
package com.privalio.adapter;

import android.view.View;

import com.torrezo.flayr.ProfileActivity;
import com.privalio.entity.UserEntity;

class ProfileClickListener implements View.OnClickListener {

    final InstaflayrsRecyclerViewAdapter adapter;

    ProfileClickListener(InstaflayrsRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Untagged views and views tagged with anything other than a UserEntity are ignored.
        if (v.getTag() != null && v.getTag() instanceof UserEntity) {
            UserEntity user = (UserEntity) v.getTag();
            v.getContext().startActivity(ProfileActivity.createIntent(v.getContext(), user));
        }

    }
}
