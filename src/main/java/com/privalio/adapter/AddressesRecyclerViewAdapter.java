/*
 * Shows MarketplaceAddressEntity items as cards, building on HeaderRecyclerViewAdapter's
 * getItemAt, getInflater, getContext, addItems and getItemListener. For every view type, creating
 * a view inflates cell_address into a BoutiqueAdapterViewHolder. Binding reads the entity at the
 * given position and marks the default address with a higher card elevation and a visible star.
 * Taps and long presses on a card are turned into an item position by positionWithoutHeader before
 * they reach the item listener along with the matching entity.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.privalio.entity.MarketplaceAddressEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

import java.util.ArrayList;
import java.util.List;

public class AddressesRecyclerViewAdapter extends HeaderRecyclerViewAdapter {
    public AddressesRecyclerViewAdapter(Context context, ItemClickListener<MarketplaceAddressEntity> itemListener) {
        // Starts with an empty list; items are added later through the base class.
        this(context, new ArrayList<MarketplaceAddressEntity>(), itemListener);
    }


    public AddressesRecyclerViewAdapter(Context context, List<MarketplaceAddressEntity> entities, ItemClickListener<MarketplaceAddressEntity> itemListener) {
        super(context, itemListener);
        addItems(entities);
    }

    /**
     * Despite the name, this builds the holder for every address row, because createItemViewHolder
     * delegates here whatever the view type.
     */
    public BoutiqueAdapterViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View v = this.getInflater().inflate(R.layout.cell_address, parent, false);
        return new BoutiqueAdapterViewHolder(v);
    }


    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only returns BoutiqueAdapterViewHolder
        // instances.
        this.bindViewHolder((BoutiqueAdapterViewHolder)holder, position);
    }

    public void bindViewHolder(BoutiqueAdapterViewHolder holder, int position) {
        MarketplaceAddressEntity entity = (MarketplaceAddressEntity)this.getItemAt(position);
        // The default address gets margin_mid elevation; every other card gets half of the one_dp
        // dimension.
        holder.cardView.setCardElevation(entity.isDefault() ? getContext().getResources().getDimension(R.dimen.margin_mid) : getContext().getResources().getDimension(R.dimen.one_dp)/2);
        holder.title.setText(((MarketplaceAddressEntity)this.getItemAt(position)).getAlias());
        holder.description.setText(MarketplaceListAdapter.formatAddress((MarketplaceAddressEntity)this.getItemAt(position)));
        // GONE, unlike INVISIBLE, leaves no space for the star. It is set on every bind because
        // holders are recycled between default and other addresses.
        holder.starImageView.setVisibility(entity.isDefault() ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return this.createHeaderViewHolder(parent, viewType);
    }

    public class BoutiqueAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.starImageView)
        ImageView starImageView;
        /**
         * The outer adapter, captured once so the click handlers can reach its items and listener.
         */
        final AddressesRecyclerViewAdapter adapter;

        public BoutiqueAdapterViewHolder(View itemView) {
            super(itemView);
            this.adapter = AddressesRecyclerViewAdapter.this;

            ButterKnife.bind(this, itemView);
            // The checkbox in cell_address is hidden for every address row.
            this.checkBox.setVisibility(View.GONE);
            FontManager.applyTypeface(Font.Semibold, title);
            FontManager.applyTypeface(Font.Regular, description);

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
            // The position is computed before the listener check here. Without a listener the
            // method returns false, so the long press is not consumed.
            int pos = this.adapter.positionWithoutHeader(this.getAdapterPosition());
            if (this.adapter.getItemListener() != null) {
                return this.adapter.getItemListener().onItemLongClick(pos, this.adapter.getItemAt(pos));
            }

            return false;
        }
    }
}
