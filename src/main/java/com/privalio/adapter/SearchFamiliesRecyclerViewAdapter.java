/*
 * Shows family entities as rows of a name and a picture in a RecyclerView list that can carry a
 * header. createHeaderViewHolder makes holders with a layout picked by the horizontal flag.
 * bindFamilyViewHolder fills in the name and loads the picture with Picasso, cropped to a circle
 * in the non-horizontal form. Clicks hand the listener the item at the row's position.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.privalio.entity.FamilyEntity;
import com.privalio.ui.transform.CircleTransform;

import java.util.ArrayList;
import java.util.List;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class SearchFamiliesRecyclerViewAdapter extends HeaderRecyclerViewAdapter {

    public SearchFamiliesRecyclerViewAdapter(Context context, ItemClickListener itemListener) {
        // Delegates with a new empty list, so the adapter starts with no families.
        this(context, new ArrayList<FamilyEntity>(), itemListener);
    }

    public SearchFamiliesRecyclerViewAdapter(Context context, List<FamilyEntity> items, ItemClickListener<FamilyEntity> itemListener) {
        super(context, itemListener);
        addItems(items);
    }

    /**
     * Read when holders are made, to pick the layout, and at each bind, to decide on the circle
     * crop.
     */
    private boolean horizontal = false;

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFamilyViewHolder((SearchFamiliesRecyclerViewAdapter.FamilyAdapterViewHolder) holder, position);
    }

    public void bindFamilyViewHolder(SearchFamiliesRecyclerViewAdapter.FamilyAdapterViewHolder holder, int position) {
        // The item at position must be a FamilyEntity, or the cast fails.
        FamilyEntity entity = (FamilyEntity) getItemAt(position);
        holder.titleTextView.setText(entity.getName());
        if (entity.getPicture() != null) {
            RequestCreator requestCreator = Picasso.with(getContext()).load(entity.getPicture().getEncodedUrl());
            // The circle crop applies only to the non-horizontal layout.
            if (!horizontal) requestCreator.transform(new CircleTransform());
            requestCreator.into(holder.iconImageVIew);
        } else {
            // Cancelling first keeps a load started for an earlier family in this recycled holder
            // from filling the icon after it is cleared.
            Picasso.with(getContext()).cancelRequest(holder.iconImageVIew);
            holder.iconImageVIew.setImageDrawable(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    public SearchFamiliesRecyclerViewAdapter.FamilyAdapterViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new SearchFamiliesRecyclerViewAdapter.FamilyAdapterViewHolder(this, getInflater().inflate(horizontal ? R.layout.cell_category_horizontal : R.layout.cell_title_image_layout, parent, false));
    }

    public static class FamilyAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {
      final SearchFamiliesRecyclerViewAdapter adapter;

      @BindView(android.R.id.icon1)
      ImageView iconImageVIew;

      @BindView(android.R.id.text1)
      TextView titleTextView;

      public FamilyAdapterViewHolder(SearchFamiliesRecyclerViewAdapter adapter, View view)
      {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind, so titleTextView is already set when the regular typeface
        // is applied.
        FontManager.applyTypefaceToAll(Font.Regular, new TextView[] { titleTextView });
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
      }

      @Override
      public void onClick(View view)
      {
        if (adapter.getItemListener() == null) {
          return;
        }
        // The listener gets the position after positionWithoutHeader, together with the
        // FamilyEntity read at that same position.
        int position = adapter.positionWithoutHeader(getAdapterPosition());
        adapter.getItemListener().onItemClick(position, adapter.getItemAt(position));
      }

      @Override
      public boolean onLongClick(View view)
      {
        int position = adapter.positionWithoutHeader(getAdapterPosition());
        // Returns false when there is no listener, leaving the long press unconsumed.
        return (adapter.getItemListener() != null) && (adapter.getItemListener().onItemLongClick(position, adapter.getItemAt(position)));
      }
    }
}
