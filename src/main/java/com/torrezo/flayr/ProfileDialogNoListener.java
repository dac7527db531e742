/*
 * Dialog button handler for ProfileActivity that calls handleDialogAnswer with 9970 when enabled
 * is true and 9972 when it is false.
 */
package com.torrezo.flayr;

import android.content.DialogInterface;

class ProfileDialogNoListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;
    final boolean enabled;
    ProfileDialogNoListener(ProfileActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.handleDialogAnswer(enabled ? 9970 : 9972);
    }
}
