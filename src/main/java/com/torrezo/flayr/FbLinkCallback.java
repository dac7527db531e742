package com.torrezo.flayr;

import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.privalio.core.FlayrUser;

import org.json.JSONObject;

/**
 * Graph request callback for linking a Facebook account; the profile and token are captured when
 * the request is made, not read again at callback time.
 */
class FbLinkCallback implements com.facebook.ad {
    final SocialNetworksActivity activity;
    final Profile profile;
    final AccessToken token;

    FbLinkCallback(SocialNetworksActivity socialNetworksActivity, Profile profile2, AccessToken token2) {
        this.activity = socialNetworksActivity;
        this.profile = profile2;
        this.token = token2;
    }

    @Override
    public void a(JSONObject jsonObject, com.facebook.am response) {
        // A null object means the request failed, so the response error message is shown instead
        // of linking.
        if (jsonObject != null) {
            FlayrUser.getInstance().setFacebookProfile(this.profile, jsonObject, this.token.b());
            this.activity.linkSocialAccount("facebook", FlayrUser.getInstance().getFacebookId(), this.token.b());
        } else {
            Toast.makeText(this.activity, response.a().f(), 1).show();
        }
    }
}
