/*
 * Submit handler on ProfileSettingsActivity that hides the soft keyboard first and then runs
 * validateAndSubmitProfile, so the keyboard closes even when validation stops the submit.
 */
package com.torrezo.flayr;

import android.view.View;

import com.privalio.util.KeyboardUtils;

class ProfileSettingsRefreshClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;
    ProfileSettingsRefreshClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        activity.validateAndSubmitProfile();
    }
}
