/*
 * Handles the OAuth reply for a deep link. With a token, it stores the session, refreshes the user
 * and then replays the saved intent on the UI thread through DeepLinkNavigateTask; without a
 * token, it falls back to ActivityLauncher.launch.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.text.TextUtils;

import com.privalio.core.ActivityLauncher;
import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.entity.OAuthDataEntity;
import com.privalio.callback.ResponseListener;

class DeepLinkLoginCallback implements ResponseListener<OAuthDataEntity>{
    final DeepLinkDispatcherActivity activity;
    final Intent intent;

    DeepLinkLoginCallback(DeepLinkDispatcherActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onResponse(OAuthDataEntity response, boolean isFromCache) {
        // TextUtils.isEmpty counts both null and an empty token as missing, so either one takes
        // the fallback branch.
        if (!TextUtils.isEmpty(response.getAccessToken())) {
            OAuth.getInstance().save(response, activity.getApplication());
            FlayrUser.getInstance().refresh(activity.getApplication());
            // Session saving and user refresh are called before handleIntent is posted, so the
            // intent is handled after both calls.
            activity.runOnUiThread(new DeepLinkNavigateTask(this));
        } else {
            ActivityLauncher.launch(activity);
        }
    }
}
