/*
 * Volley error callback for ProfileActivity that shows the connection_error string as a long
 * toast; the details of the error are not read.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class ProfileConnectionErrorListener implements ErrorListener {
    final ProfileActivity activity;
    ProfileConnectionErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }
}
