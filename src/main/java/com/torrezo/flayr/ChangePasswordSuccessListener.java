/*
 * Handles the password change response. The overlay is hidden in every case; success shows a
 * confirmation and closes the screen with the slide_in_top and slide_out_bottom animations.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class ChangePasswordSuccessListener implements ResponseListener<BaseResponse> {
    final ChangePasswordActivity activity;

    ChangePasswordSuccessListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean isLoadedFromCache) {

        activity.setLoadingOverlayVisible(false);

        if (response.isSuccess()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.password_changed), Toast.LENGTH_LONG).show();
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
        } else if (response.getErrorCode() == 206) {
            activity.oldPasswordEditText.setError(activity.getResources().getString(R.string.bad_password));
        }
    }

}
