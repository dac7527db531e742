/*
 * Work that shows a dialog asking the user to update Google Play services, unless the activity is
 * already destroyed or finishing.
 */
package com.torrezo.flayr;

import android.app.AlertDialog;

class PlayServicesUpdateTask implements Runnable {
    final SocialNetworksActivity activity;

    PlayServicesUpdateTask(SocialNetworksActivity socialNetworksActivity) {
        this.activity = socialNetworksActivity;
    }

    @Override
    public void run() {
        // Showing a dialog on a destroyed or finishing activity can fail, hence the guard.
        if (!this.activity.isActivityDestroyed() && !this.activity.isFinishing()) {
            // Cancel has no listener, so it only dismisses the dialog.
            new AlertDialog.Builder(this.activity).setTitle("Update needed").setMessage("You need to update google play services").setPositiveButton("Update", new UpdatePlayServicesClickListener(this)).setNegativeButton("Cancel", null).create().show();
        }
    }
}
