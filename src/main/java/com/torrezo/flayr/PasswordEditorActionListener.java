package com.torrezo.flayr;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's action key on the password field signs in, but only once both fields are long
 * enough for the sign-in button to be enabled.
 */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {
	final LoginEmailActivity activity;

	PasswordEditorActionListener(LoginEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
			if (activity.updateButtonStates()) {
				activity.attemptLogin();
			}
			return true;
		}
		return false;
	}
}
