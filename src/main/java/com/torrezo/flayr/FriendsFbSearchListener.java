/*
 * Runs a friend search when the keyboard's search action is pressed with non-empty text, then
 * moves focus to the list and hides the keyboard.
 */
package com.torrezo.flayr;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.privalio.util.KeyboardUtils;

class FriendsFbSearchListener implements TextView.OnEditorActionListener {
    final AddFriendsFbActivity activity;

    FriendsFbSearchListener(AddFriendsFbActivity addFriendsFbActivity) {
        this.activity = addFriendsFbActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH. Any other action, or empty text, returns
        // false so the default handling continues.
        if (actionId == 3 && !TextUtils.isEmpty(v.getText().toString())) {
            // The query is stored before filterFriends runs, so the filter sees the new text.
            this.activity.searchQuery = v.getText().toString();
            this.activity.filterFriends();
            handled = true;
            this.activity.friendsList.requestFocus();
            KeyboardUtils.hideKeyboard(this.activity);
        }
        return handled;
    }
}
