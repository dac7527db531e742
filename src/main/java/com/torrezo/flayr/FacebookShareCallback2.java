/*
 * Facebook SDK share callback for ProfileActivity. A completed share is recorded through
 * recordShare under "facebook", while a cancelled or failed share leaves the activity unchanged.
 */
package com.torrezo.flayr;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class FacebookShareCallback2 implements FacebookCallback<Sharer.Result> {
    final ProfileActivity activity;
    FacebookShareCallback2(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        activity.recordShare("facebook");
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }
}
