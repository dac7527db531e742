/*
 * Shows product entities as card cells in a RecyclerView list that can carry a header, in either a
 * vertical or a horizontal layout. createHeaderViewHolder inflates each holder from the layout the
 * horizontal flag picks. bindProductViewHolder then fills it with an image, the prices and a brand
 * or boutique title. The flag is read both when holders are made and at each bind, so
 * setHorizontal has to be called before any holders exist. The palette and its top index are
 * static, so each new adapter replaces them for every instance.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.ImageEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.ui.ScaleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.privalio.ui.DefaultFont;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class ProductsRecyclerViewAdapter extends HeaderRecyclerViewAdapter {

    /**
     * Colors picked at random for the background layout of each vertical cell.
     */
    static int[] loadingColors;
    static int maxColorIndex;
    Random random;
    boolean horizontal = false;

    public ProductsRecyclerViewAdapter(Context context, ItemClickListener itemListener) {
        this(context, new ArrayList<ProductEntity>(), itemListener);
    }

    public ProductsRecyclerViewAdapter(Context context, List<ProductEntity> items, ItemClickListener<ProductEntity> itemListener) {
        super(context, itemListener);
        addItems(items);

        loadingColors = context.getResources().getIntArray(R.array.loading_colors);
        // The palette needs at least one color, because one more than this value is passed to
        // nextInt, which rejects zero.
        maxColorIndex = loadingColors.length - 1;
        random = new Random();
    }

    public void setHorizontal(boolean h) {
        horizontal = h;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProductViewHolder((ProductsRecyclerViewAdapter.ProductAdapterViewHolder) holder, position);
    }

    /**
     * The item at position must be a ProductEntity, or the cast fails. A horizontal product that
     * has a video and is flagged as a video gets its image, prices and title hidden. Every other
     * product gets the full cell.
     */
    public void bindProductViewHolder(ProductsRecyclerViewAdapter.ProductAdapterViewHolder holder, int position) {
        ProductEntity entity = (ProductEntity) getItemAt(position);

        if (horizontal && entity.getVideo() != null && entity.isVideo()) { // horizontal video
            holder.mScaleImageView.setVisibility(View.GONE);
            holder.mOriginalPriceTextView.setVisibility(View.GONE);
            holder.mPriceTextView.setVisibility(View.GONE);
            holder.mTitleTextView.setVisibility(View.GONE);

        } else {

            // A recycled horizontal holder may have shown a video product with these views hidden,
            // so they are made visible again here. The original price is handled further down.
            if (horizontal) {
                holder.mScaleImageView.setVisibility(View.VISIBLE);
                holder.mPriceTextView.setVisibility(View.VISIBLE);
                holder.mTitleTextView.setVisibility(View.VISIBLE);
            }

            // image
            ImageEntity imageEntity = entity.getPicture();
            // Falls back to the thumbnail when the main picture is missing or has an empty URL.
            // The thumbnail itself may be null.
            if (imageEntity == null || TextUtils.isEmpty(imageEntity.getEncodedUrl())) imageEntity = entity.getThumbPicture();
            // Vertical cells show the background layout and load through ScaleImageView, so the
            // vertical layout's imageView must be a ScaleImageView or the cast fails. Horizontal
            // cells load with Picasso, scaled to fit inside the view.
            if (imageEntity != null && !horizontal) {
                holder.mBackgroundLayout.setVisibility(View.VISIBLE);
                ((ScaleImageView) holder.mScaleImageView).loadImage(imageEntity, false, holder.mBackgroundLayout);
            } else if (imageEntity != null) Picasso.with(getContext()).load(imageEntity.getEncodedUrl()).fit().centerInside().into(holder.mScaleImageView);
            else {
                // Cancelling first stops a load started for an earlier item in this recycled
                // holder from filling the view after it is cleared.
                Picasso.with(getContext()).cancelRequest(holder.mScaleImageView);
                holder.mScaleImageView.setImageDrawable(null);
            }

            // price
            if (entity.getPrice() != null && entity.getPrice().length() > 0) {
                holder.mPriceTextView.setText(entity.getPrice());
                holder.mPriceTextView.setVisibility(View.VISIBLE);
            } else holder.mPriceTextView.setVisibility(View.GONE);

            // special price
            if (!TextUtils.isEmpty(entity.getOriginalPrice())) {
                // With an original price shown, the current price turns pink. Without one, it is
                // set back to the faded color, so a recycled holder never keeps the pink.
                holder.mOriginalPriceTextView.setText(entity.getOriginalPrice());
                holder.mOriginalPriceTextView.setVisibility(View.VISIBLE);
                holder.mPriceTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.pink));
            } else {
                holder.mOriginalPriceTextView.setVisibility(View.GONE);
                holder.mPriceTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.faded));
            }

            // title
            holder.mTitleTextView.setVisibility(View.VISIBLE);
            // The title was made visible just above because a recycled holder may have hidden it.
            // The brand name wins over the boutique name, and with neither the title is hidden.
            if (entity.getBrand() != null) holder.mTitleTextView.setText(entity.getBrand().getName());
            else if (entity.getBoutique() != null) holder.mTitleTextView.setText(entity.getBoutique().getName());
            else holder.mTitleTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Every item holder comes from createHeaderViewHolder, and viewType is not used.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    public ProductsRecyclerViewAdapter.ProductAdapterViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new ProductsRecyclerViewAdapter.ProductAdapterViewHolder(this, getInflater().inflate(horizontal ? R.layout.cell_product_horizontal_cardview : R.layout.cell_product_cardview, parent, false));
    }

    /**
     * Header views go into the adapter's header, which scrolls with the products.
     */
    public void addHeaderView(View view) {
        addHeader(view);
    }

    /**
     * The header container, used as the parent when a header layout is inflated.
     */
    public ViewGroup getParentView() {
        return getHeader();
    }

    public int getProductCount() {
        return getItemsCount();
    }

    /**
     * The item must be a ProductEntity, or the cast fails. Removal goes by id, not by object
     * identity.
     */
    @Override
    public void removeItem(@NonNull Object item) {
        removeProduct((ProductEntity) item);
    }

    public void removeProduct(@NonNull ProductEntity entity) {
        // Returns quietly when there is no list. Items are matched by comparing getId with ==, and
        // the loop stops at the first match, so at most one item is removed.
        List items = getItems();
        if (items == null) return;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (((ProductEntity) items.get(i)).getId() == entity.getId()) {
                super.removeItem(items.get(i));
                break;
            }
        }
    }

    public static class ProductAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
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

      public ProductAdapterViewHolder(ProductsRecyclerViewAdapter adapter, View view)
      {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind, so the text view fields are already set when typefaces are
        // applied.
        FontManager.applyDefaultTypefaces(this);
        if (!adapter.horizontal) {
          // The index runs from 0 to maxColorIndex. With four colors, maxColorIndex is 3 and
          // nextInt(4) yields 0 to 3. The color stays fixed for the life of the holder and is not
          // picked again at bind.
          this.mBackgroundLayout.setBackgroundColor(ProductsRecyclerViewAdapter.loadingColors[adapter.random.nextInt(ProductsRecyclerViewAdapter.maxColorIndex + 1)]);
        }
        // ORs one flag into the existing paint flags, so the original price keeps its other flags.
        mOriginalPriceTextView.setPaintFlags(mOriginalPriceTextView.getPaintFlags() | 0x10);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
      }

      @Override
      public void onClick(View view)
      {
        if (adapter.getItemListener() == null) {
          return;
        }
        // The listener gets the position after positionWithoutHeader, which is the same index
        // getItemAt reads.
        int position = adapter.positionWithoutHeader(getAdapterPosition());
        adapter.getItemListener().onItemClick(position, adapter.getItemAt(position));
      }

      @Override
      public boolean onLongClick(View view)
      {
        int position = adapter.positionWithoutHeader(getAdapterPosition());
        // Returns false when there is no listener, leaving the long press unconsumed. Otherwise
        // the listener's answer decides.
        return (adapter.getItemListener() != null) && (adapter.getItemListener().onItemLongClick(position, adapter.getItemAt(position)));
      }
    }
}
