/*
 * Handles taps on a like toggle for the list in an InstaFlayrListFragment, changing the toggle
 * before the server answers. If the fragment's dispatchIfNotLoggedIn call returns false, the tap
 * is undone. Otherwise the list's flayred flag chooses between a like request and an unlike
 * request. Each request has response and error listeners that hold this object and put the toggle
 * back if the request fails.
 */
package com.privalio.fragment.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.torrezo.flayr.InstaflayrlistActivity;
import com.privalio.request.InstaFlayrLikeRequest;
import com.privalio.request.InstaFlayrUnlikeRequest;

class LikeClickListener implements View.OnClickListener{
    final InstaFlayrListFragment fragment;
    final ToggleButton toggleButton;
    final ImageView imageView;

    LikeClickListener(InstaFlayrListFragment fragment, ToggleButton toggleButton,
                      ImageView imageView){
        this.fragment = fragment;
        this.toggleButton = toggleButton;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.dispatchIfNotLoggedIn(InstaflayrlistActivity.createIntent(this.fragment.getContext(),
                this.fragment.instaFlayrList))) {
            // A ToggleButton flips its own checked state before onClick runs, so flipping it back
            // here leaves the tap without effect.
            this.toggleButton.setChecked(!this.toggleButton.isChecked());
        } else if (!fragment.instaFlayrList.getProperties().isFlayred()) {
            this.toggleButton.setChecked(true);
            InstaFlayrListFragment.animateImageIn(this.imageView);
            new InstaFlayrLikeRequest(
                    this.fragment.instaFlayrList.getId(), new LikeResponseListener(this),
                    new LikeErrorListener(this)).deliverCachedThenQueue();
        } else {
            this.toggleButton.setChecked(false);
            // Unlike clears the flag at once, while the like path sets it only later, in
            // LikeResponseListener on success.
            this.fragment.instaFlayrList.getProperties().setFlayredStatus(false);
            new InstaFlayrUnlikeRequest(this.fragment.instaFlayrList.getId(),
                    new UnlikeResponseListener(this),
                    new UnlikeErrorListener(this)).deliverCachedThenQueue();
        }
    }
}
