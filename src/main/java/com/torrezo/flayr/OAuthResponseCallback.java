/*
 * Handles a token response for the login screen. A non-empty access token is saved, the user is
 * refreshed and login completion is posted to the UI thread. A null or empty token turns loading
 * off and shows the login error.
 */
package com.torrezo.flayr;

import android.text.TextUtils;

import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.entity.OAuthDataEntity;
import com.privalio.callback.ResponseListener;
import com.privalio.util.AppLog;

class OAuthResponseCallback implements ResponseListener<OAuthDataEntity> {
    final LoginActivity activity;

    OAuthResponseCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final OAuthDataEntity data, final boolean isFromCache) {
        if (!TextUtils.isEmpty(data.getAccessToken())) {
            activity.showLoading(false);

            // Update the OAuth data.
            OAuth.getInstance().save(data, activity);
            FlayrUser.getInstance().refresh(activity.getApplication());
            // Completion is posted only after the save and refresh calls above have returned.
            activity.runOnUiThread(new ProgressDismissRunnable(this));
        } else {
            activity.showLoading(false);

            activity.showLoginError();
        }

        AppLog.debug("DEV_TAG", "new token received");
    }
}
