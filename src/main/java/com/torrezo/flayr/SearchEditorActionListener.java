/*
 * Runs a friend search when the keyboard's search action fires on non-empty text: the text becomes
 * the activity's query, the list is filtered, focus moves to the list and the keyboard hides.
 * Returning true consumes the action; other actions or empty text return false.
 */
package com.torrezo.flayr;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.privalio.util.KeyboardUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final AddFriendsGpActivity activity;

	SearchEditorActionListener(AddFriendsGpActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			if (TextUtils.isEmpty(v.getText().toString())) {
				return false;
			} else {
				activity.searchQuery = v.getText().toString();
				activity.filterFriends();

				activity.friendsListView.requestFocus();
				KeyboardUtils.hideKeyboard(activity);
				return true;
			}
		}
		return false;
	}
}
