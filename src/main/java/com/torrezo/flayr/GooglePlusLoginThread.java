/*
 * Background thread that stores the OAuth data and user details from a successful Google login,
 * then posts the UI completion.
 */
package com.torrezo.flayr;

import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.reponse.LoginResponse;

class GooglePlusLoginThread extends Thread{
    final GooglePlusLoginCallback parent;
    final LoginResponse response;

    GooglePlusLoginThread(GooglePlusLoginCallback parent, LoginResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // Saved in the order OAuth, user update, user save; the UI completion is posted only after
        // all three calls return.
        OAuth.getInstance().save(response.getOauthData(), parent.activity);
        FlayrUser.getInstance().update(response);
        FlayrUser.getInstance().save(parent.activity);

        // View changes cannot run on this worker thread, so the finish step goes through
        // runOnUiThread.
        parent.activity.runOnUiThread(new GooglePlusLoginFinishTask(this));
    }
}
