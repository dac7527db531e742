/*
 * Handles a failed password change request by hiding the loading overlay, so the form can be used
 * again, and showing a long connection error toast.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class ChangePasswordErrorListener implements ErrorListener {
    final ChangePasswordActivity activity;

    ChangePasswordErrorListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError e) {
        activity.setLoadingOverlayVisible(false);
        Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }

}
