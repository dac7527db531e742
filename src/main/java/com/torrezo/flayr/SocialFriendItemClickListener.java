/*
 * List item-click handler that passes every argument unchanged to the activity's onItemClicked, so
 * the selection logic stays in the activity.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.AdapterView;

class SocialFriendItemClickListener implements AdapterView.OnItemClickListener
{
    final BaseSelectSocialFriendActivity activity;

    SocialFriendItemClickListener(BaseSelectSocialFriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.onItemClicked(parent, view, position, id);
    }
}
