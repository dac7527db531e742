/*
 * Error listener for FlayrItExternalState1Activity: on any network error it shows a
 * connection-error toast and closes the activity.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class FinishOnErrorCallback implements ErrorListener{
    final FlayrItExternalState1Activity activity;

    FinishOnErrorCallback(FlayrItExternalState1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
