package com.torrezo.flayr;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the friend list of the Google+ screen or of a friend picker as the search text
 * changes; each keystroke becomes the new query.
 */
class SearchTextWatcher implements TextWatcher {
    final AddFriendsGpActivity gpActivity;
    final BaseSelectSocialFriendActivity selectActivity;

    SearchTextWatcher(AddFriendsGpActivity activity) {
        this.gpActivity = activity;
        this.selectActivity = null;
    }

    SearchTextWatcher(BaseSelectSocialFriendActivity activity) {
        this.gpActivity = null;
        this.selectActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (gpActivity != null) {
            gpActivity.searchQuery = s.toString();
            gpActivity.filterFriends();
        } else {
            selectActivity.searchQuery = s.toString();
            selectActivity.filterFriends();
        }
    }
}
