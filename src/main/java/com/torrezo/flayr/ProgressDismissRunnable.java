/*
 * Posted from the token callback to the UI thread, where it calls onLoginComplete on the login
 * screen with false.
 */
package com.torrezo.flayr;

class ProgressDismissRunnable implements Runnable {
    private final OAuthResponseCallback callback;

    ProgressDismissRunnable(final OAuthResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.onLoginComplete(false);
    }
}
