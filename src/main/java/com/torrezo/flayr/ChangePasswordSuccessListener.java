package com.torrezo.flayr;

import android.widget.Toast;

import com.privalio.net.ResponseListener;
import com.privalio.reponse.StatusResponse;

class ChangePasswordSuccessListener implements ResponseListener<StatusResponse> {
    final ChangePasswordActivity activity;

    ChangePasswordSuccessListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(StatusResponse response, boolean isLoadedFromCache) {

        // Busy is cleared before checking the result, so the form is usable again either way.
        activity.setBusy(false);

        if (response.isSuccess()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.password_changed), Toast.LENGTH_LONG).show();
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
        } else if (response.getErrorCode() == 206) {
            activity.passwordField.setError(activity.getResources().getString(R.string.bad_password));
        }
    }

}
