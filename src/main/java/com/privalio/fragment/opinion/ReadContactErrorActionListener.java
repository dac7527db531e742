package com.privalio.fragment.opinion;

import android.view.View;

/**
 * OK action of the snackbar shown when reading contacts was refused; tapping it only dismisses.
 */
class ReadContactErrorActionListener implements View.OnClickListener {
	final SelectFriendFragment fragment;

	ReadContactErrorActionListener(final SelectFriendFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(final View v) {
		// Do nothing
	}
}
