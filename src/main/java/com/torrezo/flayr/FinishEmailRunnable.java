/*
 * Ends the email login screen with RESULT_OK, so the screen that started it receives a successful
 * result.
 */
package com.torrezo.flayr;

import android.app.Activity;

class FinishEmailRunnable implements Runnable {
    private final LoginEmailActivity activity;

    FinishEmailRunnable(final LoginEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
