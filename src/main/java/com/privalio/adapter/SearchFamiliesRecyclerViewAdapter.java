package com.privalio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.privalio.entity.FamilyEntity;
import com.privalio.ui.transformation.CircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for families. Header and item cells share the same holder and layout.
 */
public class SearchFamiliesRecyclerViewAdapter extends HeaderRecyclerViewAdapter {

    public SearchFamiliesRecyclerViewAdapter(Context context, ItemClickListener itemListener) {
        this(context, new ArrayList<FamilyEntity>(), itemListener);
    }

    public SearchFamiliesRecyclerViewAdapter(Context context, List<FamilyEntity> items, ItemClickListener<FamilyEntity> itemListener) {
        super(context, itemListener);
    }

    /**
     * This picks the layout when a holder is created and decides at bind time whether the icon is
     * made circular.
     */
    private boolean horizontal = false;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFamilyViewHolder((SearchFamiliesRecyclerViewAdapter$FamilyAdapterViewHolder) holder, position);
    }

    public void bindFamilyViewHolder(SearchFamiliesRecyclerViewAdapter$FamilyAdapterViewHolder holder, int position) {
        FamilyEntity entity = (FamilyEntity) getItemAt(position);
        holder.titleTextView.setText(entity.getName());
        // No image request is made when the family has no picture.
        if (entity.getPicture() != null) {
            RequestCreator requestCreator = Picasso.with(getContext()).load(entity.getPicture().getEncodedUrl());
            // Only vertical cells get the circle transform. It must be added before into() starts
            // the load.
            if (!horizontal) requestCreator.transform(new CircleTransform());
            requestCreator.into(holder.iconImageVIew);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    public SearchFamiliesRecyclerViewAdapter$FamilyAdapterViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // Both layouts must contain android.R.id.icon1 and text1, which the holder requires.
        return new SearchFamiliesRecyclerViewAdapter$FamilyAdapterViewHolder(this, getInflater().inflate(horizontal ? R.layout.cell_category_horizontal : R.layout.cell_title_image_layout, parent, false));
    }
}
