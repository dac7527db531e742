package com.torrezo.flayr;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.b_2;

/**
 * Records only a completed Facebook share; cancel and error are deliberately left empty.
 */
class FacebookShareCallback2 implements FacebookCallback<b_2> {
    final ProfileActivity activity;
    FacebookShareCallback2(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(b_2 result) {
        activity.recordShare("facebook");
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }
}
