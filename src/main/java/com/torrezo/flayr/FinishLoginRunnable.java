/*
 * Closes the login screen after login or registration. It turns loading off, notifies the API
 * config, sets a result and finishes with a fade transition.
 */
package com.torrezo.flayr;

import android.app.Activity;
import android.content.Intent;

import com.privalio.core.ApiConfig;

class FinishLoginRunnable implements Runnable {
    private final LoginActivity activity;
    private final boolean isRegister;

    FinishLoginRunnable(final LoginActivity activity, final boolean isRegister) {
        this.activity = activity;
        this.isRegister = isRegister;
    }

    @Override
    public void run() {
        activity.showLoading(false);

        ApiConfig.onLoginFinished();

        final Intent data = new Intent();
        // Registration uses result code 1, which differs from RESULT_OK, and always sends data
        // flagged as a registration. The stored logout intent is attached whenever it is present.
        if (isRegister) {
            if (activity.logoutWithViewIntent != null) {
                data.putExtra("kLOGOUT_WITH_VIEW", activity.logoutWithViewIntent);
            }
            activity.setResult(1, data.putExtra("DATA_RESULT_IS_REGISTER", true));
        } else {
            // For a plain login, no data is sent unless there is a logout intent to pass back.
            activity.setResult(Activity.RESULT_OK, activity.logoutWithViewIntent == null ? null : data.putExtra("kLOGOUT_WITH_VIEW", activity.logoutWithViewIntent));
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in_enter, R.anim.fade_out_exit);
    }
}
