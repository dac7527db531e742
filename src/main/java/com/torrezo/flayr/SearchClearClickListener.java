/*
 * Clear button for the friend search field.
 */
package com.torrezo.flayr;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener
{
    final BaseSelectSocialFriendActivity activity;

    SearchClearClickListener(BaseSelectSocialFriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // A focused field with text is only emptied and the search stays open. An empty or
        // unfocused field makes the activity clear the whole search instead.
        if (activity.searchEditText.getText().length() > 0 && activity.searchEditText.hasFocus()) {
            activity.searchEditText.setText("");
        } else if ( activity.searchEditText.getText().length() == 0
                || !activity.searchEditText.hasFocus()){
            activity.clearSearch();
        }
    }
}
