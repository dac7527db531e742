/*
 * Completion callback of the Facebook Graph request made while linking an account. When a JSON
 * result arrives, it updates the shared user from the profile, the JSON and the token. It then
 * asks the activity to link the "facebook" account on the server.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.privalio.core.FlayrUser;

import org.json.JSONObject;

class FbLinkCallback implements com.facebook.GraphRequest.GraphJSONObjectCallback {
    final SocialNetworksActivity activity;
    final Profile profile;
    final AccessToken token;

    FbLinkCallback(SocialNetworksActivity socialNetworksActivity, Profile profile2, AccessToken token2) {
        this.activity = socialNetworksActivity;
        this.profile = profile2;
        this.token = token2;
    }

    @Override
    public void onCompleted(JSONObject jsonObject, com.facebook.GraphResponse response) {
        // A null object means the request failed. In that case the Graph error message is shown
        // and no link is attempted.
        if (jsonObject != null) {
            FlayrUser.getInstance().updateFromFacebook(this.profile, jsonObject, this.token.getToken());
            // The Facebook id is read back from the shared user, so the update on the line above
            // must run first.
            this.activity.linkSocialAccount("facebook", FlayrUser.getInstance().getFacebookId(), this.token.getToken());
        } else {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.activity, response.getError().getErrorMessage(), 1).show();
        }
    }
}
