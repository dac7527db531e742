package com.privalio.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.privalio.ui.DefaultFont;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

/**
 * Binds the product cell views and forwards clicks and long clicks to the adapter's listener,
 * using positions shifted past the header.
 */
public class ProductsRecyclerViewAdapter$ProductAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
{
  final ProductsRecyclerViewAdapter adapter;
  
  @BindView(R.id.card_view)
  CardView mCardView;
  
  @BindView(R.id.imageView)
  ImageView mScaleImageView;
  
  @DefaultFont(font = Font.Semibold)
  @BindView(R.id.label01TextView)
  TextView mTitleTextView;
  
  @DefaultFont(font = Font.Regular)
  @BindView(R.id.originalPriceTextView)
  TextView mOriginalPriceTextView;
  
  @DefaultFont(font = Font.Regular)
  @BindView(R.id.priceTextView)
  TextView mPriceTextView;
  
  @BindView(R.id.backgroundLayout)
  View mBackgroundLayout;
  
  public ProductsRecyclerViewAdapter$ProductAdapterViewHolder(ProductsRecyclerViewAdapter adapter, View view)
  {
    super(view);
    this.adapter = adapter;
    ButterKnife.bind(this, view);
    FontManager.applyDefaultTypefaces(this);
    // Only vertical cells get a random loading color behind the image.
    if (!adapter.horizontal) {
      this.mBackgroundLayout.setBackgroundColor(ProductsRecyclerViewAdapter.loadingColors[adapter.random.nextInt(ProductsRecyclerViewAdapter.maxColorIndex)]);
    }
    // The OR keeps the flags already on the paint while adding this one.
    mOriginalPriceTextView.setPaintFlags(mOriginalPriceTextView.getPaintFlags() | 0x10);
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
    adapter.getItemListener().onItemClick(position, adapter.getItemAt(position));
  }
  
  @Override
  public boolean onLongClick(View view)
  {
    int position = adapter.positionWithoutHeader(getAdapterPosition());
    // Returns false without a listener, so the long click is not consumed.
    return (adapter.getItemListener() != null) && (adapter.getItemListener().onItemLongClick(position, adapter.getItemAt(position)));
  }
}
