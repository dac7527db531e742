/*
 * Handles taps on a follow button for the owner of the list shown by an InstaFlayrListFragment. A
 * tap goes further only when the fragment's dispatchIfNotLoggedIn call returns true; that call is
 * given an intent that reopens InstaflayrlistActivity for the same list. The button label is
 * changed at once, and the request goes out with FollowSuccessCallback or UnfollowSuccessCallback.
 * Those callbacks hold this listener so they can reach the fragment and update the owner's
 * followed flag.
 */
package com.privalio.fragment.discovery;

import android.view.View;
import android.widget.Button;

import com.torrezo.flayr.InstaflayrlistActivity;
import com.torrezo.flayr.R;
import com.privalio.request.FollowRequest;
import com.privalio.request.UnfollowRequest;

class FollowClickListener implements View.OnClickListener {
    final InstaFlayrListFragment fragment;
    final  Button followButton;

    FollowClickListener(InstaFlayrListFragment fragment,
                        Button followButton){
        this.fragment = fragment;
        this.followButton = followButton;
    }


    @Override
    public void onClick(View view) {
        if (this.fragment.dispatchIfNotLoggedIn(
                InstaflayrlistActivity.createIntent(this.fragment.getContext(),
                        this.fragment.instaFlayrList))) {
            // The button's state is kept in its text: the follow string means not followed, and
            // any other label is treated as followed.
            if (this.followButton.getText().equals(
                    this.fragment.getContext().getString(R.string.follow))) {
                this.followButton.setText(
                        this.fragment.getContext().getString(R.string.followed));
                new FollowRequest(
                        this.fragment.instaFlayrList.getOwner().getId(), new
                        FollowSuccessCallback(this), null).deliverCachedThenQueue();
            } else {
                this.followButton.setText(
                        this.fragment.getContext().getString(R.string.follow));
                new UnfollowRequest(this.fragment.instaFlayrList.getOwner().getId(), new
                        UnfollowSuccessCallback(this), null)
                        .deliverCachedThenQueue();
            }
        }
    }
}
