/*
 * When a dialog is cancelled, this asks the activity to refresh its switches, so a toggle made
 * before the dialog opened is undone.
 */
package com.torrezo.flayr;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final SocialNetworksActivity activity;

    DialogCancelListener(SocialNetworksActivity socialNetworksActivity) {
        this.activity = socialNetworksActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.updateSwitches();
    }
}
