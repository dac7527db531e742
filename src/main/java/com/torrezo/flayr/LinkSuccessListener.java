/*
 * Handles the server reply to a change on the social network named by networkName. On success it
 * records the network in two analytics trackers, stores the returned user and saves it to the
 * application, then refreshes the switches. The loading state is cleared on both paths.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.core.AnalyticsTracker;
import com.privalio.core.FlayrUser;
import com.privalio.entity.UserEntity;
import com.privalio.reponse.LoginResponse;

class LinkSuccessListener implements ResponseListener<LoginResponse> {
    final SocialNetworksActivity activity;
    final String networkName;

    LinkSuccessListener(SocialNetworksActivity socialNetworksActivity, String str) {
        this.activity = socialNetworksActivity;
        this.networkName = str;
    }

    @Override
    public void onResponse(LoginResponse response, boolean notModified) {
        // On failure nothing is saved and an error is shown; switches are refreshed from the stored
        // user and the loading state is cleared.
        if (response.isSuccess()) {
            // Both trackers get the value 0; only the label carries the network name.
            AnalyticsTracker.getInstance().trackEvent("social_networks", 0, this.networkName);
            this.activity.sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("user").setAction("social_networks").setLabel(this.networkName).setValue(0L).build());
            // The reply is stored as a UserEntity. Unlike LinkResponseListener, no id check is
            // made here, so any successful reply replaces the user.
            FlayrUser.getInstance().setUser((UserEntity) response);
            FlayrUser.getInstance().save(this.activity.getApplication());
            // The switches are refreshed after the save so they reflect the newly stored user.
            this.activity.updateSwitches();
        } else {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
            this.activity.updateSwitches();
        }
        this.activity.setLoading(false);
    }
}
