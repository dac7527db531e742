/*
 * Handles the server reply to linking a social account. On success it replaces the shared user
 * with the reply and saves it. On failure it shows an already-linked message for error code 225,
 * or a generic link error otherwise. Switches and the loading state are reset in every case.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.reponse.LoginResponse;

class LinkResponseListener implements ResponseListener<LoginResponse> {
    final SocialNetworksActivity activity;

    LinkResponseListener(SocialNetworksActivity socialNetworksActivity) {
        this.activity = socialNetworksActivity;
    }

    @Override
    public void onResponse(LoginResponse response, boolean notModified) {
        // A reply counts as success only when it succeeded and carries a positive id. For example,
        // a successful reply with id 0 still takes the error branch.
        if (!response.isSuccess() || response.getId() <= 0) {
            if (response.getErrorCode() == 225) {
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.already_linked_error), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.social_link_error), Toast.LENGTH_LONG).show();
            }
        } else {
            FlayrUser.getInstance().setUser(response);
            FlayrUser.getInstance().save(this.activity.getApplication());
        }
        this.activity.updateSwitches();
        this.activity.setLoading(false);
    }
}
