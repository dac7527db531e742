/*
 * Error listener for a request from AddFriendsFbActivity. On failure it hides the activity's
 * progress view and logs the error at verbose level, and the user sees no message.
 */
package com.torrezo.flayr;

import android.view.View;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;
import com.privalio.util.AppLog;

class AddFriendsErrorListener4 implements ErrorListener {
    final AddFriendsFbActivity activity;

    AddFriendsErrorListener4(AddFriendsFbActivity addfriendsfbactivity) {
        super();
        this.activity = addfriendsfbactivity;
    }

    @Override
    public void onError(VolleyError volleyerror) {
        activity.progressView.setVisibility(View.GONE);
        AppLog.verbose("AddFriendsFbActivity", (new StringBuilder()).append("error : ").append(volleyerror).toString());
    }
}
