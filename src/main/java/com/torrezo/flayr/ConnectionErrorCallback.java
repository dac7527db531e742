/*
 * Error listener for FlayrItActivity: on any network error it shows a long connection-error toast,
 * then hides the activity's flayrView.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class ConnectionErrorCallback implements ErrorListener{
    final FlayrItActivity activity;

    ConnectionErrorCallback(FlayrItActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        // Posted through runOnUiThread so the visibility change runs on the UI thread.
        activity.runOnUiThread(new HideProgressRunnable(this));
    }
}
