/*
 * Click handler on ProfileSettingsActivity that only hides the soft keyboard through
 * KeyboardUtils; it starts no navigation and no request.
 */
package com.torrezo.flayr;

import android.view.View;

import com.privalio.util.KeyboardUtils;

class ProfileSettingsLinkClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;
    ProfileSettingsLinkClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
    }
}
