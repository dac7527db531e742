/*
 * Keeps the email login screen in step with its account field. Each change refreshes the buttons.
 * If the field is emptied while a stored credential is loaded, that credential is dropped and the
 * password controls are reset.
 */
package com.torrezo.flayr;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.privalio.util.AppLog;

class AccountTextWatcher implements TextWatcher {
    private final LoginEmailActivity activity;

    AccountTextWatcher(final LoginEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // Do nothing.
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        AppLog.debug(LoginEmailActivity.TAG, "onTextChanged = " + s);
        activity.updateButtonStates();

        // Both conditions are required, so emptying the field when no credential was loaded only
        // refreshes the buttons and leaves the password as it is.
        if (s.length() == 0 && activity.storedCredential != null) {
            activity.storedCredential = null;

            activity.mClearAccount.setVisibility(View.GONE);

            activity.mPasswordEditText.setText("");
            activity.mShowPassword.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Do nothing.
    }
}
