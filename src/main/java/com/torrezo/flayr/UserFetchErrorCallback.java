/*
 * Error listener for the user fetch that FetchUserRunnable starts; a failure is dropped without
 * logging, retry or message, and the stored user stays as it was.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class UserFetchErrorCallback implements ErrorListener {
    final FetchUserRunnable runnable;

    UserFetchErrorCallback(FetchUserRunnable fetchuserrunnable) {
        super();
        this.runnable = fetchuserrunnable;
    }

    @Override
    public void onError(VolleyError volleyerror) {
    }
}
