package com.torrezo.flayr;

import android.view.View;

/**
 * One listener per network row; the name is passed unchanged to connectService.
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
        this.activity.connectService(this.networkName);
    }
}
