/*
 * TimerTask that calls onLoginComplete(false) on LoginActivity when it fires; scheduled on a
 * java.util.Timer, it runs on that timer's thread.
 */
package com.torrezo.flayr;

import java.util.TimerTask;

class LoginTimeoutTask extends TimerTask {
    final LoginActivity activity;

    LoginTimeoutTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onLoginComplete(false);
    }
}
