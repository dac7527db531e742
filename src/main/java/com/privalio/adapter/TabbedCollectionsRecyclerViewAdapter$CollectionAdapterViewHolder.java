package com.privalio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.privalio.entity.CollectionEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

/**
 * Holder for one collection cell; forwards taps and long taps to the adapter's listener with
 * header-adjusted positions.
 */
public class TabbedCollectionsRecyclerViewAdapter$CollectionAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    final TabbedCollectionsRecyclerViewAdapter adapter;
    @BindView(R.id.productImageView)
    ImageView productImageView;
    @BindView(R.id.isPrivateImageView)
    ImageView isPrivateImageView;
    @BindView(R.id.isSharedImageView)
    ImageView isSharedImageView;
    @BindView(R.id.isOpinionImageVIew)
    ImageView isOpinionImageView;
    @BindView(R.id.userImageView)
    ImageView userImageView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindViews({R.id.captionImageView1, R.id.captionImageView2, R.id.captionImageView3})
    ImageView[] captions;
    CollectionEntity entity;

    public TabbedCollectionsRecyclerViewAdapter$CollectionAdapterViewHolder(TabbedCollectionsRecyclerViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
        FontManager.applyTypeface(Font.Semibold, this.titleTextView);
        // Random loading colour from indices 0 to lastColorIndex - 1; e.g. five colours gives
        // nextInt(4), picking indices 0 to 3.
        this.productImageView.setBackgroundColor(TabbedCollectionsRecyclerViewAdapter.loadingColors[adapter.random.nextInt(TabbedCollectionsRecyclerViewAdapter.lastColorIndex)]);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener makes taps do nothing.
        if (this.adapter.getItemListener() != null) {
            this.adapter.getItemListener().onItemClick(this.adapter.positionWithoutHeader(getAdapterPosition()), this.entity);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // getAdapterPosition can be NO_POSITION (-1) during layout changes; that value is passed
        // to positionWithoutHeader unchecked.
        int pos = this.adapter.positionWithoutHeader(getAdapterPosition());
        // Returns false when there is no listener, so the long press is not consumed.
        return this.adapter.getItemListener() != null && this.adapter.getItemListener().onItemLongClick(pos, this.entity);
    }
}
