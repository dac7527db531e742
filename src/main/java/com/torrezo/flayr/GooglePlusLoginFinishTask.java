/*
 * Runnable that ends a Google login on the UI thread: it clears the loading state and calls
 * onLoginComplete(false), reaching the activity through the thread's callback.
 */
package com.torrezo.flayr;

class GooglePlusLoginFinishTask implements Runnable{
    final GooglePlusLoginThread parent;

    GooglePlusLoginFinishTask(GooglePlusLoginThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.showLoading(false);
        parent.parent.activity.onLoginComplete(false);
    }
}
