/*
 * Runs finishWithLogout when the confirmation dialog's continue button is tapped.
 */
package com.privalio.fragment.discovery;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final DiscoveryFragment fragment;

    LogoutClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finishWithLogout();
    }
}
