/*
 * Sends a tap on the menu's continue action to the discovery fragment's green-button flow.
 */
package com.privalio.fragment.discovery;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {
    final DiscoveryFragment fragment;

    ContinueClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onGreenButtonClick(fragment.getGreenButton());
    }
}
