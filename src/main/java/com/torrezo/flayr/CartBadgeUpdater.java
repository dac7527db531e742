/*
 * Updates the main screen's badge with the cart count plus the stored notification count. It plays
 * the default ringtone when the cart count has changed and saves the new cart count. Stored values
 * are read in the constructor, so the change check compares against the count saved when the
 * updater was built, not when it runs.
 */
package com.torrezo.flayr;

import android.annotation.SuppressLint;
import android.view.View;

import com.privalio.core.AppPrefs;

class CartBadgeUpdater implements Runnable {
    private final MainActivity activity;
    private final int newCount;
    private final int previousCount;
    private final int totalCount;

    CartBadgeUpdater(final MainActivity activity, final int count) {
        this.activity = activity;
        this.newCount = count;
        this.previousCount = AppPrefs.getCartCount(activity);
        this.totalCount = count + AppPrefs.getNotificationCount(activity);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
        // For example, stored cart 2, new count 3 and notifications 1 give a badge of 4; the
        // ringtone plays and 3 is saved.
        if (totalCount > 0) {
            activity.notifsAvailable.setVisibility(View.VISIBLE);
            activity.notifCountText.setText(String.valueOf(totalCount));

            if (previousCount != newCount) {
                MainActivity.playDefaultRingtone(activity.getApplicationContext());
            }
        } else {
            activity.notifCountText.setText(Integer.toString(0));
            activity.notifsAvailable.setVisibility(View.GONE);
        }

        // The save also runs when the total is zero, so a cart that drops from 2 to 0 is stored
        // with no sound.
        if (previousCount != newCount) {
            AppPrefs.setCartCount(activity, newCount);
        }
    }
}
