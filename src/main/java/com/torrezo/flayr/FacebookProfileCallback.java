/*
 * Receives the Facebook Graph profile request result. When profile JSON arrives, it updates
 * FlayrUser with the profile, JSON and access token, then starts registration through the
 * activity. Otherwise it stops the loading state and shows Facebook's error message.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.privalio.core.FlayrUser;

import org.json.JSONObject;

class FacebookProfileCallback implements com.facebook.GraphRequest.GraphJSONObjectCallback {
    final LoginActivity activity;
    final Profile profile;
    final AccessToken token;

    FacebookProfileCallback(LoginActivity activity, Profile profile, AccessToken token) {
        this.activity = activity;
        this.profile = profile;
        this.token = token;
    }

    @Override
    public void onCompleted(JSONObject object, com.facebook.GraphResponse response) {
        if (object != null) {
            // The user must be updated before registerUser so it sends these details.
            FlayrUser.getInstance().updateFromFacebook(profile, object, token.getToken());
            activity.registerUser();
        } else {
            // The null branch is the only failure path, so loading is cleared here before the
            // error is shown.
            activity.showLoading(false);
            // The message is read from response.getError(), so this branch depends on the Graph
            // response carrying an error whenever the object is null.
            Toast.makeText(activity, response.getError().getErrorMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
