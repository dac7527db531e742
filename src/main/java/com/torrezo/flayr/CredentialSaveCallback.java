/*
 * Handles the result of saving the login credential. The resolving base class is built with the
 * given activity and request code, and it starts any available resolution itself. Success and
 * unresolvable failure both end by hiding and dismissing the progress indicators.
 */
package com.torrezo.flayr;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.ResolvingResultCallbacks;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.privalio.util.AppLog;

class CredentialSaveCallback extends ResolvingResultCallbacks {
    private final LoginEmailActivity activity;

    CredentialSaveCallback(final LoginEmailActivity activity, final Activity context, final int requestCode) {
        super(context, requestCode);
        this.activity = activity;
    }

    public void handleSaveSuccess(@NonNull final Status status) {
        // The toast appears only when no credential had been loaded on the screen.
        if (activity.storedCredential == null) {
            activity.showToast(R.string.credential_saved);
        }

        activity.hideProgress();
        activity.dismissProgress();
    }

    @Override
    public void onUnresolvableFailure(@NonNull final Status status) {
        AppLog.debug(LoginEmailActivity.TAG, "Save Failed:" + status);
        activity.hideProgress();
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(@NonNull final Result result) {
        // The cast relies on the save call producing a Status.
        handleSaveSuccess((Status) result);
    }
}
