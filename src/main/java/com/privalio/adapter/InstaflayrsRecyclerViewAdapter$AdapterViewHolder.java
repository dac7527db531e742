package com.privalio.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.ui.DefaultFont;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.ScaleImageView;

/**
 * Holder for the full cell; most views are nullable because the same class is bound to layouts
 * that may not contain them.
 */
public class InstaflayrsRecyclerViewAdapter$AdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final InstaflayrsRecyclerViewAdapter owner;
        @Nullable
        @BindView(R.id.card_view)
        CardView mCardView;
        @Nullable
        @BindView(R.id.userImageView)
        ImageView mUserImageView;
        @Nullable
        @BindView(R.id.followButton)
        Button mFollowButton;
        @Nullable
        @BindView(R.id.likeToggleButton)
        ToggleButton mLikeToggleButton;
        @Nullable
        @DefaultFont(font = Font.Semibold)
        @BindView(R.id.usernameTextView)
        TextView mUsernameTextView;
        @Nullable
        @DefaultFont(font = Font.Semibold)
        @BindView(R.id.label02TextView)
        TextView mDescrTextView;
        @Nullable
        @BindView(android.R.id.list)
        RecyclerView mList;
        @BindView(R.id.imageView)
        ScaleImageView mImageView;
        InstaFlayrListEntity entity;

        public InstaflayrsRecyclerViewAdapter$AdapterViewHolder(InstaflayrsRecyclerViewAdapter owner, View v) {
            super(v);
            this.owner = owner;
            ButterKnife.bind(this, itemView);
            // With no card view, only the main image is clickable and none of the other optional
            // views are set up.
            if(mCardView == null)
                mImageView.setOnClickListener(this);
            else{
            // This branch assumes every nullable view exists whenever the card view exists.
            FontManager.applyDefaultTypefaces(this);
            mUsernameTextView.setOnClickListener(owner.usernameClickListener);
            mCardView.setOnClickListener(this);
            mCardView.setOnLongClickListener(this);
            // Each holder has its own horizontal product list and compact adapter, which the bind
            // step clears and refills.
            mList.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
            ProductsRecyclerViewAdapter productAdapter= new ProductsRecyclerViewAdapter(v.getContext(),owner.productListener);
                productAdapter.setCompactMode(true);
            mList.setAdapter(productAdapter);
            }
        }

        @Override
        public void onClick(View view) {
            if (owner.getItemListener() != null) {
                // The adapter position includes header rows, so it is shifted to an index into the
                // item list.
                int index = owner.positionWithoutHeader(getAdapterPosition());
                owner.getItemListener().onItemClick(index, entity);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // A long click counts as handled only when a listener exists and returns true.
            int index = owner.positionWithoutHeader(getAdapterPosition());
            return owner.getItemListener() != null && owner.getItemListener().onItemLongClick(index, entity);
        }
    }
