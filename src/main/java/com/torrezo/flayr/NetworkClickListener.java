package com.torrezo.flayr;

import android.view.View;

/**
 * Confirm button of the disconnect dialog for one network; the name is passed unchanged to
 * disconnectService.
 */
class NetworkClickListener implements View.OnClickListener {
    final SocialNetworksActivity activity;
    final String networkName;

    NetworkClickListener(SocialNetworksActivity socialNetworksActivity, String str) {
        this.activity = socialNetworksActivity;
        this.networkName = str;
    }

    @Override
    public void onClick(View v) {
        this.activity.disconnectService(this.networkName);
    }
}
