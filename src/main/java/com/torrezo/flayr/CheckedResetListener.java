/*
 * Click handler that puts a compound button back to checked without the activity's checked-change
 * callback reacting to the change.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.CompoundButton;

class CheckedResetListener implements View.OnClickListener {
    final SocialNetworksActivity activity;
    final CompoundButton button;

    CheckedResetListener(SocialNetworksActivity socialNetworksActivity, CompoundButton compoundButton) {
        this.activity = socialNetworksActivity;
        this.button = compoundButton;
    }

    @Override
    public void onClick(View v) {
        // The listener is detached first so that setChecked(true) does not call back into the
        // activity. It is reattached afterwards so later toggles by the user still reach it.
        this.button.setOnCheckedChangeListener(null);
        this.button.setChecked(true);
        this.button.setOnCheckedChangeListener(this.activity);
    }
}
