/*
 * Submit handler that hides the keyboard first, then asks the activity to submit the password
 * change.
 */
package com.torrezo.flayr;

import android.view.View;

import com.privalio.util.KeyboardUtils;

class ChangePasswordSubmitClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordSubmitClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(this.activity);
        activity.submitPasswordChange();
    }

}
