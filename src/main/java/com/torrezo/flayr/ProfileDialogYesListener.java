/*
 * Dialog button handler paired with ProfileDialogNoListener. It calls applyDialogAnswer with 9971
 * when enabled is true and 9973 otherwise, whereas the No handler sends 9970 or 9972 to
 * handleDialogAnswer.
 */
package com.torrezo.flayr;

import android.content.DialogInterface;

class ProfileDialogYesListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;
    final boolean enabled;
    ProfileDialogYesListener(ProfileActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.applyDialogAnswer(enabled ? 9971 : 9973);
    }
}
