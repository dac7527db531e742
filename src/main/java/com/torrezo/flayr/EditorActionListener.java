package com.torrezo.flayr;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's action key on the email field sends the reset request, like the reset button.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
	final ForgottenPasswordActivity activity;

	EditorActionListener(ForgottenPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_GO) {
			activity.onResetPasswordButtonClick();
			return true;
		}
		return false;
	}
}
