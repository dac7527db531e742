package com.privalio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class MarketplaceOrdersRecyclerViewAdapter$OrdersAdapterViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener,
        View.OnLongClickListener
{

    final MarketplaceOrdersRecyclerViewAdapter adapter;

    @BindView
    ImageView productImageView;
    @BindView
    TextView textView01;
    @BindView
    TextView textView02;
    @BindView
    TextView textView03;
    @BindView
    TextView textView04;
    @BindView
    TextView textView05;

    public MarketplaceOrdersRecyclerViewAdapter$OrdersAdapterViewHolder(MarketplaceOrdersRecyclerViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        ButterKnife.bind(this, view);

        FontManager.applyTypeface(Font.Semibold, textView01);
        FontManager.applyTypeface(Font.Regular, textView02);
        FontManager.applyTypeface(Font.Regular, textView03);
        FontManager.applyTypeface(Font.Regular, textView04);
        FontManager.applyTypeface(Font.Regular, textView05);

        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (adapter.getItemListener() != null) {
            int position = adapter.positionWithoutHeader(getAdapterPosition());
            adapter.getItemListener().onItemClick(position, adapter.getItemAt(position));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = adapter.positionWithoutHeader(getAdapterPosition());
        return adapter.getItemListener() != null && adapter.getItemListener().onItemLongClick(position, adapter.getItemAt(position));
    }
}
