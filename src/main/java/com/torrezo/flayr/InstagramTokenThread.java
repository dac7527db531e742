/*
 * Stores the OAuth data and the user from a successful login response off the UI thread. It then
 * posts a runnable to the UI thread that finishes the login.
 */
package com.torrezo.flayr;

import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.reponse.LoginResponse;

class InstagramTokenThread extends Thread {
    final InstagramLoginCallback callback;
    private final LoginResponse response;

    InstagramTokenThread(final InstagramLoginCallback callback, final LoginResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        OAuth.getInstance().save(response.getOauthData(), callback.activity);
        FlayrUser.getInstance().setFromLoginResponse(response);
        FlayrUser.getInstance().save(callback.activity);
        // The runnable is posted only after both saves, so the login completes with the session
        // already stored.
        callback.activity.runOnUiThread(new LoginCompleteRunnable(this));
    }

}
