/*
 * Runnable that switches LoginActivity's social login buttons and indicator images between loading
 * and idle states.
 */
package com.torrezo.flayr;

import android.view.View;

class LoginUiStateTask implements Runnable{
    final LoginActivity activity;
    final boolean loading;

    LoginUiStateTask(LoginActivity activity, boolean loading) {
        this.activity = activity;
        this.loading = loading;
    }

    @Override
    public void run() {
        activity.mGpButton.setEnabled(!loading);
        activity.mFacebookButton.setEnabled(!loading);
        activity.mInstagramButton.setEnabled(!loading);

        // While loading, the buttons are half transparent as well as disabled; idle restores full
        // opacity.
        activity.mGpButton.setAlpha(loading ? .5f : 1f);
        activity.mFacebookButton.setAlpha(loading ? .5f : 1f);
        activity.mInstagramButton.setAlpha(loading ? .5f : 1f);
        // The flower image and loading image swap roles; INVISIBLE keeps each one's layout space,
        // so the screen does not shift.
        if (loading) {
            activity.mFlowerImagerView.setVisibility(View.INVISIBLE);
            activity.mLoadingImageView.setVisibility(View.VISIBLE);
        } else {
            activity.mFlowerImagerView.setVisibility(View.VISIBLE);
            activity.mLoadingImageView.setVisibility(View.INVISIBLE);
        }
    }
}
