/*
 * Handles taps on a look's like toggle. For a logged-out user in a BaseActivity the toggle snaps
 * back. Otherwise the entity's liked flag and the toggle are set at once, then a like or unlike
 * request runs, and its listeners settle the flag from the response or revert it on error.
 */
package com.privalio.adapter;

import android.view.View;

import com.torrezo.flayr.BaseActivity;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.request.InstaFlayrLikeRequest;
import com.privalio.request.InstaFlayrUnlikeRequest;

class LikeClickListener implements View.OnClickListener {
    final InstaflayrsRecyclerViewAdapter adapter;
    final InstaflayrsRecyclerViewAdapter.AdapterViewHolder holder;
    final InstaFlayrListEntity entity;

    LikeClickListener(InstaflayrsRecyclerViewAdapter adapter, InstaflayrsRecyclerViewAdapter.AdapterViewHolder holder, InstaFlayrListEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // CompoundButton flips its checked state before calling onClick, so setting the opposite
        // undoes the tap.
        if (adapter.getContext() instanceof BaseActivity && !((BaseActivity) adapter.getContext()).isLoggedIn()) {
            holder.mLikeToggleButton.setChecked(!holder.mLikeToggleButton.isChecked());
        } else if (!(entity.getProperties() != null && entity.getProperties().isFlayred())) {
            if (entity.getProperties() != null) entity.getProperties().setFlayred(true);
            holder.mLikeToggleButton.setChecked(true);
            new InstaFlayrLikeRequest(entity.getId(), new LikeSuccessListener(this), new LikeErrorListener(this)).deliverCachedThenQueue();
        } else {
            entity.getProperties().setFlayred(false);
            entity.getProperties().setFlayred(false);
            holder.mLikeToggleButton.setChecked(false);
            new InstaFlayrUnlikeRequest(entity.getId(), new UnlikeSuccessListener(this), new UnlikeErrorListener(this)).deliverCachedThenQueue();
        }

    }
}
