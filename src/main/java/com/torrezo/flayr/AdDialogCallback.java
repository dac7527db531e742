/*
 * Listener for the ad dialog that ShowAdDialogRunnable shows. Confirming opens two screens at
 * once. Cancelling clears the user's ad flag and saves the user.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;

import com.privalio.core.FlayrUser;
import com.privalio.fragment.dialog.InstagramDialogListener;

class AdDialogCallback implements InstagramDialogListener {
    final ShowAdDialogRunnable runnable;

    AdDialogCallback(ShowAdDialogRunnable showaddialogrunnable) {
        super();
        this.runnable = showaddialogrunnable;
    }

    @Override
    public void onConfirm(DialogFragment dialogfragment) {
        android.content.Intent aintent[] = new android.content.Intent[2];
        aintent[0] = (new Intent(runnable.activity, MoreActivity.class)).setFlags(0x10000);
        aintent[1] = SocialNetworksActivity.newIntentForService(runnable.activity, 1);
        // startActivities puts the last intent, the social networks screen, on top, with
        // MoreActivity beneath it for Back.
        ContextCompat.startActivities(runnable.activity, aintent);
    }

    @Override
    public void onCancel(DialogFragment dialogfragment) {
        FlayrUser.getInstance().setShouldSeeInstagramAd(false);
        // The save keeps the cleared flag, which UserFetchCallback checks before it offers the
        // dialog again.
        FlayrUser.getInstance().save(runnable.activity);
    }
}
