/*
 * Toggles following the owner of a list entry and uses the button's own text as the state. A
 * button that reads the follow label switches to the followed label and sends a follow request;
 * any other text switches back and sends an unfollow request. The label changes before the request
 * goes out, and the success listeners then update the owner and the follower count.
 */
package com.privalio.adapter;

import android.view.View;

import com.torrezo.flayr.R;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.request.FollowRequest;
import com.privalio.request.UnfollowRequest;

class FollowClickListener2 implements View.OnClickListener {
    final InstaflayrsRecyclerViewAdapter adapter;
    final InstaflayrsRecyclerViewAdapter.AdapterViewHolder holder;
    final InstaFlayrListEntity entity;

    FollowClickListener2(InstaflayrsRecyclerViewAdapter adapter, InstaflayrsRecyclerViewAdapter.AdapterViewHolder holder, InstaFlayrListEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Entries without an owner do nothing, since both requests need the owner id.
        if (entity.getOwner() == null) return;
        if (holder.mFollowButton.getText().equals(holder.itemView.getContext().getString(R.string.follow))) {
            holder.mFollowButton.setText(holder.itemView.getContext().getString(R.string.followed));
            new FollowRequest(entity.getOwner().getId(), new FollowSuccessListener(this), null).deliverCachedThenQueue();
        } else {
            holder.mFollowButton.setText(holder.itemView.getContext().getString(R.string.follow));
            new UnfollowRequest(entity.getOwner().getId(), new UnfollowSuccessListener(this), null).deliverCachedThenQueue();
        }
    }
}
