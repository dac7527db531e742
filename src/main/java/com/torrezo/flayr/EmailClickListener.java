/*
 * Plain click listener that asks the email login screen to delete its stored credential.
 */
package com.torrezo.flayr;

import android.view.View;

class EmailClickListener implements View.OnClickListener {
    private final LoginEmailActivity activity;

    EmailClickListener(final LoginEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.deleteStoredCredential();
    }
}
