package com.privalio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.ScaleImageView;

/**
 * Holder for one look cell; taps and long taps report header-adjusted positions and the bound
 * entity.
 */
public class TabbedLooksRecyclerViewAdapter$CollectionAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    final TabbedLooksRecyclerViewAdapter adapter;
    @BindView(R.id.productImageView)
    ScaleImageView productImageView;
    @BindView(R.id.userImageView)
    ImageView userImageView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    InstaFlayrListEntity entity;

    public TabbedLooksRecyclerViewAdapter$CollectionAdapterViewHolder(TabbedLooksRecyclerViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
        FontManager.applyTypeface(Font.Semibold, this.titleTextView);
        // Random background from 0 to lastColorIndex - 1; the colour array needs at least two
        // entries or nextInt throws.
        this.productImageView.setBackgroundColor(TabbedLooksRecyclerViewAdapter.loadingColors[adapter.random.nextInt(TabbedLooksRecyclerViewAdapter.lastColorIndex)]);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored.
        if (this.adapter.getItemListener() != null) {
            this.adapter.getItemListener().onItemClick(this.adapter.positionWithoutHeader(getAdapterPosition()), this.entity);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // May receive NO_POSITION (-1) while the adapter is changing; no check is made.
        int pos = this.adapter.positionWithoutHeader(getAdapterPosition());
        // False when no listener is set, leaving the long press unconsumed.
        return this.adapter.getItemListener() != null && this.adapter.getItemListener().onItemLongClick(pos, this.entity);
    }
}
