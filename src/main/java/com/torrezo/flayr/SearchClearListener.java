/*
 * Clear button of the friend search box. A click empties the box if it is focused and not empty;
 * otherwise it resets the search.
 */
package com.torrezo.flayr;

import android.view.View;

class SearchClearListener implements View.OnClickListener {
    final AddFriendsFbActivity activity;

    SearchClearListener(AddFriendsFbActivity addFriendsFbActivity) {
        this.activity = addFriendsFbActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.searchEdit.getText().length() > 0 && this.activity.searchEdit.hasFocus()) {
            this.activity.searchEdit.setText("");
        } else if (this.activity.searchEdit.getText().length() == 0 || !this.activity.searchEdit.hasFocus()) {
            this.activity.resetSearch();
        }
    }
}
