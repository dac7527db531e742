/*
 * Runnable for LoginActivity that shows a long connection-error toast each time it runs.
 */
package com.torrezo.flayr;

import android.widget.Toast;

class ConnectionErrorToastTask implements Runnable{
    final LoginActivity activity;

    ConnectionErrorToastTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }
}
