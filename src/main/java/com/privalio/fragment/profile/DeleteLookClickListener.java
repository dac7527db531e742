/*
 * Click handler for the delete-look confirmation. It asks ProductActions to set the stored look's
 * liked state to false and passes a DeleteLookCallback that holds this listener, so the callback
 * can reach both the fragment and the look.
 */
package com.privalio.fragment.profile;

import android.view.View;

import com.privalio.core.ProductActions;
import com.privalio.entity.InstaFlayrListEntity;

class DeleteLookClickListener implements View.OnClickListener {

    final TabbedLooksFragment fragment;
    final InstaFlayrListEntity look;

    DeleteLookClickListener(TabbedLooksFragment fragment, InstaFlayrListEntity look) {
        this.fragment = fragment;
        this.look = look;
    }

    @Override public void onClick(View v) {
        ProductActions.setInstaFlayrLiked(fragment, look, false, new DeleteLookCallback(this));
    }
}
