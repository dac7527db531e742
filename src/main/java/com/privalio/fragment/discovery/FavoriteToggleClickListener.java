package com.privalio.fragment.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.privalio.ui.ViewClickListener;

/**
 * Handles clicks on the item image and presses the favorite button
 * when the item is not marked as favorite yet.
 */

class FavoriteToggleClickListener implements ViewClickListener {
    final InstaFlayrListFragment fragment;
    final ImageView image;
    final ToggleButton favoriteButton;

    FavoriteToggleClickListener(InstaFlayrListFragment fragment, ImageView image, ToggleButton favoriteButton) {
        this.fragment = fragment;
        this.image = image;
        this.favoriteButton = favoriteButton;
    }

    @Override
    public void onViewClick(View view) {
        // The image is animated on every click, even when the item is already a favorite.
        InstaFlayrListFragment.animateImageIn(this.image);

        // Clicking the toggle only when not yet favorite makes an image tap add a favorite but
        // never remove one.
        if (!this.fragment.instaFlayrList.getProperties().isFlayred()) {
            this.favoriteButton.performClick();
        }
    }
}
