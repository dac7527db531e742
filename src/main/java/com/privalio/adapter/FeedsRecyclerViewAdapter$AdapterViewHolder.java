package com.privalio.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

/**
 * Holder for a feed card. Fonts, click handlers and a horizontal products adapter are set up once
 * here, not on each bind.
 */
public class FeedsRecyclerViewAdapter$AdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    final FeedsRecyclerViewAdapter adapter;
    @BindView(R.id.card_view)
    CardView mCardView;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.label01TextView)
    TextView mTitleTextView;
    @BindView(R.id.label02TextView)
    TextView mDescrTextView;
    @BindView(android.R.id.list)
    RecyclerView mList;

    public FeedsRecyclerViewAdapter$AdapterViewHolder(FeedsRecyclerViewAdapter feedsAdapter, View view) {
        super(view);
        adapter = feedsAdapter;
        ButterKnife.bind(this, view);
        FontManager.applyTypeface(Font.OswaldRegular, mTitleTextView);
        FontManager.applyTypeface(Font.OswaldLight, mDescrTextView);
        mCardView.setOnClickListener(this);
        mCardView.setOnLongClickListener(this);
        mList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The product listener is read now; a later change to adapter.productListener does not
        // reach holders that already exist.
        ProductsRecyclerViewAdapter productsAdapter = new ProductsRecyclerViewAdapter(view.getContext(), adapter.productListener);
        productsAdapter.setHorizontal(true);
        mList.setAdapter(productsAdapter);
    }

    @Override
    public void onClick(View view) {
        if (adapter.getItemListener() != null) {
            // The header offset is removed before lookup, and clicks that resolve to a negative
            // position do nothing.
            int pos = adapter.positionWithoutHeader(getAdapterPosition());
            if (pos >= 0)
                adapter.getItemListener()
                        .onItemClick(pos, adapter.getItemAt(pos));
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Without an item listener this returns false, leaving the long press unconsumed.
        int pos = adapter.positionWithoutHeader(getAdapterPosition());
        return adapter.getItemListener() != null && adapter.getItemListener()
                .onItemLongClick(pos, adapter.getItemAt(pos));
    }
}
