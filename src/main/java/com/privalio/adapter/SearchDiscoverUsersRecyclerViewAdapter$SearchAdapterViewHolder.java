package com.privalio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

/**
 * Holder for the two fixed rows. Clicks report the title string at the header-adjusted position.
 */
class SearchDiscoverUsersRecyclerViewAdapter$SearchAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
{
  final SearchDiscoverUsersRecyclerViewAdapter adapter;
  
  @BindView(android.R.id.icon1)
  ImageView iconImageVIew;
  
  @BindView(android.R.id.text1)
  TextView titleTextView;
  
  public SearchDiscoverUsersRecyclerViewAdapter$SearchAdapterViewHolder(SearchDiscoverUsersRecyclerViewAdapter adapter, View view)
  {
    super(view);
    this.adapter = adapter;
    ButterKnife.bind(this, view);
    // Only the title gets the regular typeface, since the icon shows no text.
    FontManager.applyTypeface(Font.Regular, new TextView[] { titleTextView });
    view.setOnClickListener(this);
    view.setOnLongClickListener(this);
  }
  
  @Override
  public void onClick(View view)
  {
    // Clicks are ignored when no listener is set.
    if (adapter.getItemListener() == null) {
      return;
    }
    int position = adapter.positionWithoutHeader(getAdapterPosition());
    adapter.getItemListener().onItemClick(position, adapter.getTitle(position));
  }
  
  @Override
  public boolean onLongClick(View view)
  {
    int position = adapter.positionWithoutHeader(getAdapterPosition());
    // Returns false without a listener, so the long click is not consumed.
    return (adapter.getItemListener() != null) && (adapter.getItemListener().onItemLongClick(position, adapter.getTitle(position)));
  }
}
