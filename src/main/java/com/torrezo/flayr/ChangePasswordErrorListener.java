package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.net.ErrorListener;

class ChangePasswordErrorListener implements ErrorListener {
    final ChangePasswordActivity activity;

    ChangePasswordErrorListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        // Clears busy so the user can submit again.
        activity.setBusy(false);
        Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }

}
