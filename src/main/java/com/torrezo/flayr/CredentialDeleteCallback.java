/*
 * Handles the result of deleting the saved credential, and hides the progress indicator in every
 * case. On success it drops the loaded credential, hides the clear-account control, shows the
 * show-password control again, empties both fields and shows a success toast. On failure it logs
 * the problem and shows a failure toast.
 */
package com.torrezo.flayr;

import android.support.annotation.NonNull;
import android.view.View;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.privalio.util.AppLog;

class CredentialDeleteCallback implements ResultCallback<Status> {
    private final LoginEmailActivity activity;

    CredentialDeleteCallback(final LoginEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(@NonNull final Status status) {
        activity.hideProgress();
        if (status.isSuccess()) {
            activity.storedCredential = null;

            activity.mClearAccount.setVisibility(View.GONE);
            activity.mShowPassword.setVisibility(View.VISIBLE);

            activity.mUsernameEditText.setText("");
            activity.mPasswordEditText.setText("");
            activity.showToast(R.string.credential_delete_success);
        } else {
            AppLog.error(LoginEmailActivity.TAG, "Credential Delete: NOT OK");
            activity.showToast(R.string.credential_delete_failed);
        }
    }
}
