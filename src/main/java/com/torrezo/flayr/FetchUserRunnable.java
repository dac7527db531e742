/*
 * Runnable that sends the user-entity request; UserFetchCallback handles the reply and
 * UserFetchErrorCallback a failure, and both reach MainActivity through this object.
 */
package com.torrezo.flayr;

import com.privalio.request.UserEntityRequest;

class FetchUserRunnable implements Runnable {
    final MainActivity activity;

    FetchUserRunnable(MainActivity mainactivity) {
        super();
        this.activity = mainactivity;
    }

    @Override
    public void run() {
        (new UserEntityRequest(new UserFetchCallback(this), new UserFetchErrorCallback(this))).execute();
    }
}
