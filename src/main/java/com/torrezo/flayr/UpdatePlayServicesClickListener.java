package com.torrezo.flayr;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Update" button of the Play Services dialog on the social networks screen: opens the store page
 * of Google Play Services.
 */
class UpdatePlayServicesClickListener implements DialogInterface.OnClickListener {
    final PlayServicesUpdateTask task;

    UpdatePlayServicesClickListener(PlayServicesUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
    }
}
