package com.privalio.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.ui.TopCropImageView;

/**
 * Holder for the overview cell, which shows only a picture in a card.
 */
public class InstaflayrsRecyclerViewAdapter$AdapterViewHolderOverview extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final InstaflayrsRecyclerViewAdapter owner;
        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.imageView)
        TopCropImageView mImageView;
        InstaFlayrListEntity entity;

        public InstaflayrsRecyclerViewAdapter$AdapterViewHolderOverview(InstaflayrsRecyclerViewAdapter owner, View v) {
            super(v);
            this.owner = owner;
            ButterKnife.bind(this, itemView);
            // Only a click listener is attached; onLongClick is never registered, so it never
            // fires.
            mCardView.setOnClickListener(this);
            // nextInt(lastColorIndex) gives 0 to length-2; with 5 colors that is indices 0 to 3.
            // It throws if the array has one entry.
            mImageView.setBackgroundColor(InstaflayrsRecyclerViewAdapter.loadingColors[owner.random.nextInt(InstaflayrsRecyclerViewAdapter.lastColorIndex)]);
        }

        @Override
        public void onClick(View view) {
            if (owner.getItemListener() != null) {
                int index = owner.positionWithoutHeader(getAdapterPosition());
                owner.getItemListener().onItemClick(index, entity);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int index = owner.positionWithoutHeader(getAdapterPosition());
            return owner.getItemListener() != null && owner.getItemListener().onItemLongClick(index, entity);
        }
    }
