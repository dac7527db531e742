/*
 * Shows BoutiqueEntity items in a RecyclerView, building on HeaderRecyclerViewAdapter's getItemAt,
 * getInflater, getContext, addItems and getItemListener. For every view type, a new view inflates
 * cell_shop_brand into a BoutiqueAdapterViewHolder. That is the same layout BoutiqueListAdapter
 * uses. Binding sets the name and loads the cover and profile pictures with Picasso. Taps and long
 * presses go through positionWithoutHeader before reaching the item listener with the entity at
 * that position.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.BoutiqueEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

import java.util.ArrayList;
import java.util.List;

public class BoutiquesRecyclerViewAdapter extends HeaderRecyclerViewAdapter {

    public BoutiquesRecyclerViewAdapter(Context context, ItemClickListener<BoutiqueEntity> itemListener) {
        // Starts with an empty list, to be filled later through the base class.
        this(context, new ArrayList<BoutiqueEntity>(), itemListener);
    }


    public BoutiquesRecyclerViewAdapter(Context context, List<BoutiqueEntity> entities, ItemClickListener<BoutiqueEntity> itemListener) {
        super(context, itemListener);
        addItems(entities);
    }

    /**
     * Despite the name, this builds the holder for every boutique row, because
     * createItemViewHolder delegates here whatever the view type.
     */
    public BoutiqueAdapterViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View v = this.getInflater().inflate(R.layout.cell_shop_brand, parent, false);
        return new BoutiqueAdapterViewHolder(v);
    }


    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only returns BoutiqueAdapterViewHolder
        // instances.
        this.bindViewHolder((BoutiqueAdapterViewHolder)holder, position);
    }

    public void bindViewHolder(BoutiqueAdapterViewHolder holder, int position) {
        BoutiqueEntity entity = (BoutiqueEntity)this.getItemAt(position);

        holder.nameTextView.setText(entity.getName());

        // Images load only when present; otherwise any pending load is cancelled and the view cleared.
        if(entity.getCoverPicture() != null){
            // fit sizes the download to the view's bounds; the cover is cropped to fill the view,
            // while the profile picture below uses centerInside so it stays whole.
            Picasso
                    .with(getContext())
                    .load(entity.getCoverPicture().getUrl())
                    .fit()
                    .centerCrop()
                    .into(holder.coverImageView);
        } else {
            // Cancelling first keeps an older request from landing in this recycled view after it
            // has been cleared.
            Picasso.with(getContext()).cancelRequest(holder.coverImageView);
            holder.coverImageView.setImageDrawable(null);
        }

        if(entity.getProfilePicture() != null){
            Picasso
                    .with(getContext())
                    .load(entity.getProfilePicture().getUrl())
                    .fit()
                    .centerInside()
                    .into(holder.profileImageView);
        } else {
            Picasso.with(getContext()).cancelRequest(holder.profileImageView);
            // Cleared rather than left as is, so a recycled holder never shows the previous
            // boutique's picture.
            holder.profileImageView.setImageDrawable(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return this.createHeaderViewHolder(parent, viewType);
    }

    public class BoutiqueAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.coverImageView)
        ImageView coverImageView;
        @BindView(R.id.profileImageView)
        ImageView profileImageView;
        @BindView(R.id.nameTextView)
        TextView nameTextView;
        @BindView(R.id.followersTextView)
        TextView followersTextView;
        /**
         * The outer adapter, captured once so the click handlers can reach its items and listener.
         */
        final BoutiquesRecyclerViewAdapter adapter;

        public BoutiqueAdapterViewHolder(View itemView) {
            super(itemView);
            this.adapter = BoutiquesRecyclerViewAdapter.this;

            // bind must run before the font call because it fills nameTextView.
            ButterKnife.bind(this, itemView);

            FontManager.applyTypeface(Font.Semibold, this.nameTextView);

            // The holder itself handles taps and long presses anywhere on the card.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos;
            if (this.adapter.getItemListener() != null) {
                // The adapter position is converted by positionWithoutHeader, and the result goes
                // to both getItemAt and the listener.
                pos = this.adapter.positionWithoutHeader(this.getAdapterPosition());
                this.adapter.getItemListener().onItemClick(pos, this.adapter.getItemAt(pos));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The position is computed before the listener check. With no listener the method
            // returns false, so the long press is not consumed.
            int pos = this.adapter.positionWithoutHeader(this.getAdapterPosition());
            if (this.adapter.getItemListener() != null) {
                return this.adapter.getItemListener().onItemLongClick(pos, this.adapter.getItemAt(pos));
            }

            return false;
        }
    }
}
