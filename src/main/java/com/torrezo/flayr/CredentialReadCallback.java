/*
 * Handles the result of reading a saved credential, after first hiding the progress indicator. A
 * direct success fills the login fields from the credential. Status code 6 hands the status,
 * together with 3, to the activity so the user can pick a credential. Any other code is only
 * logged as a warning.
 */
package com.torrezo.flayr;

import android.support.annotation.NonNull;

import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.privalio.util.AppLog;

class CredentialReadCallback implements ResultCallback<CredentialRequestResult> {
    private final LoginEmailActivity activity;

    CredentialReadCallback(final LoginEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(@NonNull final CredentialRequestResult result) {
        activity.hideProgress();

        final Status status = result.getStatus();
        if (status.isSuccess()) {
            // Successfully read the credential.
            activity.populateCredential(result.getCredential(), false);
        } else if (status.getStatusCode() == 6) {
            // The user has to pick the credential to use.
            activity.resolveResult(status, 3);
        } else {
            AppLog.warn(LoginEmailActivity.TAG, "Unexpected status code: " + status.getStatusCode());
        }
    }
}
