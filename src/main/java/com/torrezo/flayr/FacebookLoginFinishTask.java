/*
 * Runnable that ends a Facebook login on the UI thread: it clears the loading state, then calls
 * onLoginComplete(false).
 */
package com.torrezo.flayr;

class FacebookLoginFinishTask implements Runnable{
    final FacebookLoginCallback parent;

    FacebookLoginFinishTask(FacebookLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showLoading(false);
        parent.activity.onLoginComplete(false);
    }
}
