/*
 * Picasso load callback for ProfileActivity. A failed image load makes mBlackFrame visible, and a
 * successful load leaves it as it is.
 */
package com.torrezo.flayr;

import android.view.View;

import com.squareup.picasso.Callback;

class ProfileBlackFrameCallback implements Callback {
    final ProfileActivity activity;
    ProfileBlackFrameCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {
        activity.mBlackFrame.setVisibility(View.VISIBLE);
    }
}
