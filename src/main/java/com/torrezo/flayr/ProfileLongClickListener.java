/*
 * Long-press handler that opens ProfileActivity's debug menu. Returning true consumes the event,
 * so no ordinary click follows the long press.
 */
package com.torrezo.flayr;

import android.view.View;

class ProfileLongClickListener implements View.OnLongClickListener {
    final ProfileActivity activity;
    ProfileLongClickListener(ProfileActivity m) {
        this.activity = m;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showDebugMenu();
        return true;
    }
}
