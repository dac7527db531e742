/*
 * A tap with text in a focused search field only empties the field; with an empty or unfocused
 * field it calls clearSearch on the activity.
 */
package com.torrezo.flayr;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
	final AddFriendsGpActivity activity;

	ClearSearchClickListener(AddFriendsGpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.searchEditText.getText().length() > 0
				&& activity.searchEditText.hasFocus()
			) {
			activity.searchEditText.setText("");
		} else if (activity.searchEditText.getText().length() == 0
				&& activity.searchEditText.hasFocus()
			) {
			activity.clearSearch();
		} else {
			activity.clearSearch();
		}
	}
}
