/*
 * Handles the password-reset reply for ForgottenPasswordActivity. It always ends the loading
 * state, then either records an analytics event and moves to the next view or shows an error on
 * the input field.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class PasswordResetCallback implements ResponseListener<BaseResponse>{
    final ForgottenPasswordActivity activity;

    PasswordResetCallback(ForgottenPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean isFromCache) {
        // Loading is cleared before either branch, so the spinner stops whatever the outcome.
        activity.setLoading4(false);
        if (response.isSuccess()) {
            activity.sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory("user")
                    .setAction("change_password")
                    .build());
            // showNext moves the ViewSwitcher to its other child view.
            activity.mViewSwitcher.showNext();
        } else {
            // The error appears on the TextInputLayout, so the form stays visible for a retry.
            activity.mTextInputLayout.setError(activity.getString(R.string.invalid_password_email));
        }
    }
}
