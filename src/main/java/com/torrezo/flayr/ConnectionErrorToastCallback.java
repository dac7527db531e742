/*
 * Error listener for FlayrItExternalState2Activity that shows a long connection-error toast on any
 * network error and does nothing else.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class ConnectionErrorToastCallback implements ErrorListener{
    final FlayrItExternalState2Activity activity;

    ConnectionErrorToastCallback(FlayrItExternalState2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }
}
