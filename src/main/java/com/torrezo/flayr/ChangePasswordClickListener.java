/*
 * Click handler for the change-password screen that only hides the soft keyboard.
 */
package com.torrezo.flayr;

import android.view.View;

import com.privalio.util.KeyboardUtils;

class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(this.activity);
    }

}
