package com.privalio.adapter;

import android.support.annotation.NonNull;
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
 * Row holder that forwards clicks to the adapter's item listener with positions that exclude the
 * header.
 */
public class UsersRecyclerViewAdapter$UserAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.imageView1) ImageView imageView;
    @BindView(R.id.nameTextView) TextView nameTextView;
    @BindView(R.id.flayrNumberTextView) TextView flayredNumberTextView;
    @BindView(R.id.followersNumberTextView) TextView followersNumberTextView;
    @BindView(R.id.followersTextView) TextView followersTextView;

    final UsersRecyclerViewAdapter adapter;

    public UsersRecyclerViewAdapter$UserAdapterViewHolder(UsersRecyclerViewAdapter ad, @NonNull View itemView) {
        super(itemView);
        adapter = ad;
        // Must run before the typeface calls below, which read the bound fields.
        ButterKnife.bind(this, itemView);
        FontManager.applyTypeface(Font.Regular, nameTextView);
        FontManager.applyTypeface(Font.Regular, followersNumberTextView);
        FontManager.applyTypeface(Font.Regular, followersTextView);
        FontManager.applyTypeface(Font.Regular, flayredNumberTextView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(adapter.getItemListener() != null) {
            // The raw adapter position counts the header, so it is shifted before looking up the
            // item.
            int adapterPosition = adapter.positionWithoutHeader(getAdapterPosition());
            adapter.getItemListener().onItemClick(adapterPosition, adapter.getItemAt(adapterPosition));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int adapterPosition = adapter.positionWithoutHeader(getAdapterPosition());
        // Returns false when no listener is set, so the long press is not consumed.
        return adapter.getItemListener() != null && adapter.getItemListener().onItemLongClick(adapterPosition, adapter.getItemAt(adapterPosition));
    }
}
