/*
 * Click handler for the add-friends button: it opens AddFriendsActivity from the fragment's host
 * activity and then sets the window animation so the new screen slides in from the right.
 */
package com.privalio.fragment.opinion;

import android.content.Intent;
import android.view.View;

import com.torrezo.flayr.AddFriendsActivity;
import com.torrezo.flayr.R;

class AddFriendsClickListener implements View.OnClickListener {
    final SelectFriendFragment fragment;

    AddFriendsClickListener(SelectFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), AddFriendsActivity.class);
        fragment.startActivity(intent);
        // This must follow startActivity, because the override applies to the launch that was just
        // started.
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);;
    }
}
