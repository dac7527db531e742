/*
 * Runs on the UI thread after the Instagram session is saved. It turns loading off and then calls
 * onLoginComplete with false.
 */
package com.torrezo.flayr;

class LoginCompleteRunnable implements Runnable {
    private final InstagramTokenThread thread;

    LoginCompleteRunnable(final InstagramTokenThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.callback.activity.showLoading(false);
        thread.callback.activity.onLoginComplete(false);
    }
}
