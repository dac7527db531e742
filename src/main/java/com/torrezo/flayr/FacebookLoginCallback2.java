/*
 * Handles the Facebook login result on the main login screen. Cancel and error turn loading off,
 * and error also shows its message. On success the granted permissions are checked, and the
 * Facebook button action runs again once any configured read permission is present.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.privalio.core.ApiConfig;

import java.util.Set;

class FacebookLoginCallback2 implements FacebookCallback<LoginResult> {
    private final LoginActivity activity;

    FacebookLoginCallback2(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.showLoading(false);
    }

    @Override
    public void onError(final FacebookException exception) {
        activity.showLoading(false);
        Toast.makeText(activity, exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(final LoginResult loginResult) {
        Set<String> grantedPerms = loginResult.getAccessToken().getPermissions();
        // The break limits the action to one run per result; for example, two matching permissions
        // still lead to a single call.
        for (String perm : ApiConfig.FB_READ_PERMISSIONS) {
            if (org.apache.commons.lang3.ArrayUtils.contains(grantedPerms.toArray(), perm)) {
                activity.showLoading(false);

                activity.facebookButtonOnClick();
                break;
            }
        }
    }
}
