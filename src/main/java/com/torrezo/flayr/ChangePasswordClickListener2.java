/*
 * Click handler that opens ChangePasswordActivity from ProfileSettingsActivity.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.view.View;

class ChangePasswordClickListener2 implements View.OnClickListener {
    final ProfileSettingsActivity activity;
    ChangePasswordClickListener2(ProfileSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ChangePasswordActivity.class);
        activity.startActivity(i);
        // Called right after startActivity to replace the default animation: the new screen slides
        // in from the right while the current one slides out to the left.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
