/*
 * Volley error callback for a settings save from ProfileSettingsActivity. It clears the loading
 * state through setLoading6, shows the connection_error toast, and logs the raw response body at
 * verbose level when the server sent one.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;
import com.privalio.util.AppLog;

class SaveSettingsErrorListener implements ErrorListener {
    final ProfileSettingsActivity activity;
    SaveSettingsErrorListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.setLoading6(false);
        Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        // Volley leaves networkResponse null when no HTTP reply arrived, for example on a timeout,
        // so the response and its data are both checked before the log string is built.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            AppLog.verbose("SETTINGS ERROR", new String(error.networkResponse.data));
        }
    }
}
