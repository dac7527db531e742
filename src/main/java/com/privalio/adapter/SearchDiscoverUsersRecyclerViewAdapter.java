/*
 * Lists a fixed pair of rows, followings and followers, each with a title from string resources
 * and a circular image loaded from a server path. Row count, title and image all come from the
 * position alone: getItemsCount returns 2, and both static arrays are indexed directly. Clicks
 * pass the row's title string to the item listener.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.privalio.core.ApiConfig;
import com.privalio.ui.transform.CircleTransform;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class SearchDiscoverUsersRecyclerViewAdapter extends HeaderRecyclerViewAdapter {

    public SearchDiscoverUsersRecyclerViewAdapter.SearchAdapterViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new SearchDiscoverUsersRecyclerViewAdapter.SearchAdapterViewHolder(this, getInflater().inflate(R.layout.cell_title_image_layout, parent, false));
    }

    public String getTitle(int position) {
        // Position indexes titleResIds directly, so any value other than 0 or 1 throws
        // ArrayIndexOutOfBoundsException. getItemAt returns this title, so the item handed around
        // is a String.
        return getContext().getString(titleResIds[position]);
    }

    @Override
    public Object getItemAt(int position) {
        return getTitle(position);
    }

    static final int titleResIds[] = { R.string.followings, R.string.followers };
    /**
     * These are indexed in step with titleResIds. Both arrays need at least getItemsCount()
     * entries. Paths on the server (ApiConfig.BASE_URL).
     */
    static final String imageUrls[] = {
            "/mobile_categories/static/user-followings.jpg",
            "/mobile_categories/static/user-followers.jpg"
    };

    public SearchDiscoverUsersRecyclerViewAdapter(Context context, ItemClickListener itemListener) {
        super(context, itemListener);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSearchViewHolder((SearchDiscoverUsersRecyclerViewAdapter.SearchAdapterViewHolder) holder, position);
    }

    public void bindSearchViewHolder(SearchDiscoverUsersRecyclerViewAdapter.SearchAdapterViewHolder holder, int position) {
        // setText with a resource id resolves the string itself, which gives the same text
        // getTitle returns.
        holder.titleTextView.setText(titleResIds[position]);
        // The path goes through ApiConfig.buildUrl, and CircleTransform crops the image to a
        // circle before it reaches the icon.
        RequestCreator requestCreator = Picasso.with(getContext()).load(ApiConfig.buildUrl(imageUrls[position]));
        requestCreator.transform(new CircleTransform());
        requestCreator.into(holder.iconImageVIew);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    @Override
    public int getItemsCount() {
        return 2;
    }

    static class SearchAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {
      final SearchDiscoverUsersRecyclerViewAdapter adapter;

      @BindView(android.R.id.icon1)
      ImageView iconImageVIew;

      @BindView(android.R.id.text1)
      TextView titleTextView;

      public SearchAdapterViewHolder(SearchDiscoverUsersRecyclerViewAdapter adapter, View view)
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
        int position = adapter.positionWithoutHeader(getAdapterPosition());
        // Sends getTitle for the position, which is the same value getItemAt returns here.
        adapter.getItemListener().onItemClick(position, adapter.getTitle(position));
      }

      @Override
      public boolean onLongClick(View view)
      {
        int position = adapter.positionWithoutHeader(getAdapterPosition());
        // Returns false when there is no listener, so the long press is left unconsumed.
        return (adapter.getItemListener() != null) && (adapter.getItemListener().onItemLongClick(position, adapter.getTitle(position)));
      }
    }
}
