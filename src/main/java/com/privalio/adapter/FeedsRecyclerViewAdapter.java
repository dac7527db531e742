/*
 * Drives a list that mixes feed cards with ambassador cards for ad items; each feed card has a
 * cover image, a title, a description and a horizontal strip of products. The header-aware base
 * class supplies items, positions and the item listener. getBasicItemType tags each item with a
 * view type, createItemViewHolder inflates the matching cell, and onBindItemViewHolder routes to
 * the binder for that holder type. Each feed holder owns a nested products adapter that is created
 * once and refilled on every bind. Ambassador card taps go to actionListener, which does nothing
 * until setActionListener is called.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.AdEntity;
import com.privalio.entity.FeedEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.util.AppLog;

import java.util.ArrayList;
import java.util.List;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import android.widget.Button;
import android.widget.ImageButton;

public class FeedsRecyclerViewAdapter extends HeaderRecyclerViewAdapter<FeedEntity, RecyclerView.ViewHolder> {
    /**
     * This listener is handed to every nested products adapter. Holders read it in their
     * constructor, so it has to be set before the first holder is created, and the adapter's
     * constructor does that.
     */
    ItemClickListener<ProductEntity> productListener;

    public FeedsRecyclerViewAdapter(Context context, ItemClickListener itemClickListener,
                                    ItemClickListener<ProductEntity> productClickListener) {
        this(context, new ArrayList<ProductEntity>(), itemClickListener, productClickListener);
    }

    public FeedsRecyclerViewAdapter(Context context, List<ProductEntity> itemList,
                                    ItemClickListener<FeedEntity> itemClickListener, ItemClickListener<ProductEntity> productClickListener) {
        super(context, itemClickListener);
        setAnimateItems(true);
        productListener = productClickListener;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Any holder that is not a feed holder is cast to the ambassador type, so
        // createItemViewHolder must return only these two classes.
        if (holder instanceof FeedsRecyclerViewAdapter.AdapterViewHolder)
            bindFeedHolder((FeedsRecyclerViewAdapter.AdapterViewHolder) holder, pos);
        else
            bindAmbassadorHolder((FeedsRecyclerViewAdapter.AmbassadorAdapterViewHolder) holder, pos);
    }

    public void bindFeedHolder(FeedsRecyclerViewAdapter.AdapterViewHolder holder, int pos) {
        int shadowColor, textColor;
        FeedEntity feed = getItemAt(pos);

// Set font color
        textColor = ContextCompat.getColor(getContext(),
                (feed.isBlackText() ? R.color.black : R.color.white));
        shadowColor = ContextCompat.getColor(getContext(),
                (feed.isBlackText() ? R.color.white_alpha : R.color.black_alpha));

        holder.mTitleTextView.setText(feed.getTitle());
        holder.mTitleTextView.setShadowLayer(3f, 0, 0, shadowColor);
        holder.mDescrTextView.setShadowLayer(2f, 0, 0, shadowColor);

        // The description is used when it is non-empty; otherwise the statement is used. For
        // example, an empty description with the statement "A\nB" displays "A B" once newlines
        // become spaces.
        CharSequence text = !TextUtils.isEmpty(feed.getDescription()) ? feed.getDescription() : feed.getStatement();
        // When both are empty the text is set to "", so a recycled holder does not keep the
        // previous feed's description.
        if (!TextUtils.isEmpty(text)) {
            if (text.toString().contains("\n"))
                text = text.toString().replace('\n', ' ');
            holder.mDescrTextView.setText(text);
        } else
            holder.mDescrTextView.setText("");

        holder.mDescrTextView.setTextColor(textColor);
        holder.mTitleTextView.setTextColor(textColor);
        // centerCrop with fit scales the cover to the ImageView's measured size and crops the
        // overflow. Loading into a recycled holder replaces any pending request for that view.
        Picasso.with(getContext())
                .load(feed.getCoverImage().getEncodedUrl())
                .centerCrop()
                .fit()
                .into(holder.mImageView);

        // The nested adapter was installed once in the AdapterViewHolder constructor. Here its
        // contents are swapped for this feed's products and the whole strip is redrawn.
        ProductsRecyclerViewAdapter productsAdapter = (ProductsRecyclerViewAdapter) holder.mList.getAdapter();
        productsAdapter.clear();
        productsAdapter.addItemArray(feed.getProducts());
        productsAdapter.notifyDataSetChanged();
    }

    public void bindAmbassadorHolder(FeedsRecyclerViewAdapter.AmbassadorAdapterViewHolder holder, int pos) {
        AppLog.debug("MIK_TAG", "position = " + pos);
    }

    /**
     * Receives the ambassador card's taps. It stays null until setActionListener is called, and
     * while it is null those taps do nothing.
     */
    ActionListener actionListener;
    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // View type 23 builds a feed cell and any other value builds an ambassador cell, so this
        // has to agree with getBasicItemType.
        if (viewType == 23)
            return new FeedsRecyclerViewAdapter.AdapterViewHolder(this,
                    getInflater().inflate(R.layout.cell_feed, parent, false));
        else
            return new FeedsRecyclerViewAdapter.AmbassadorAdapterViewHolder(this,
                    getInflater().inflate(R.layout.cell_ambassador, parent, false));
    }

    @Override
    public int getBasicItemType(int position) {
        FeedEntity feed = getItemAt(position);
        // AdEntity items get type 24 and every other feed gets 23; for example, a plain FeedEntity
        // at position 3 yields a feed cell.
        return (feed instanceof AdEntity ? 24 : 23);
    }

    public static class AdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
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

        public AdapterViewHolder(FeedsRecyclerViewAdapter feedsAdapter, View view) {
            super(view);
            adapter = feedsAdapter;
            ButterKnife.bind(this, view);
            FontManager.applyTypeface(Font.OswaldRegular, mTitleTextView);
            FontManager.applyTypeface(Font.OswaldLight, mDescrTextView);
            mCardView.setOnClickListener(this);
            mCardView.setOnLongClickListener(this);
            // A horizontal, non-reversed layout makes the products scroll sideways inside the
            // vertical feed list.
            mList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Product taps go straight to the outer adapter's productListener, not through this
            // holder.
            ProductsRecyclerViewAdapter productsAdapter = new ProductsRecyclerViewAdapter(view.getContext(), adapter.productListener);
            productsAdapter.setHorizontal(true);
            mList.setAdapter(productsAdapter);
        }

        @Override
        public void onClick(View view) {
            if (adapter.getItemListener() != null) {
                // getAdapterPosition counts header rows, and positionWithoutHeader converts it to
                // an item index. Negative results, such as for a holder with no position, are
                // dropped.
                int pos = adapter.positionWithoutHeader(getAdapterPosition());
                if (pos >= 0)
                    adapter.getItemListener()
                            .onItemClick(pos, adapter.getItemAt(pos));
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int pos = adapter.positionWithoutHeader(getAdapterPosition());
            // Returns false when no item listener is set, so the long press is not consumed;
            // otherwise the listener's answer decides.
            return adapter.getItemListener() != null && adapter.getItemListener()
                    .onItemLongClick(pos, adapter.getItemAt(pos));
        }
    }

    public static class AmbassadorAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final FeedsRecyclerViewAdapter adapter;
        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.titleTextView)
        TextView mTitleTextView;
        @BindView(R.id.label02TextView)
        TextView mDescrTextView;
        @BindView(R.id.button)
        Button mButton;
        @BindView(R.id.closeButton)
        ImageButton mCloseButton;

        public AmbassadorAdapterViewHolder(FeedsRecyclerViewAdapter feedsAdapter, View view) {
            super(view);
            adapter = feedsAdapter;
            ButterKnife.bind(this, view);
            FontManager.applyTypeface(Font.OswaldRegular, mTitleTextView);
            FontManager.applyTypeface(Font.OswaldLight, mDescrTextView);
            FontManager.applyDefaultTypefaceToAll(new TextView[]{mButton});
            mCardView.setOnClickListener(this);
            mCloseButton.setOnClickListener(this);
            mButton.setOnClickListener(this);
            mCardView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Dispatches on the tapped view's id. The card and the button share one branch that
            // calls onCancel, and the close button calls onAction; with no actionListener each tap
            // is ignored.
            switch (view.getId()) {
                case R.id.button:
                case R.id.card_view:
                    if (adapter.actionListener != null) {
                        adapter.actionListener.onCancel();
                        return;
                    }
                    return;
                case R.id.closeButton:
                    if (adapter.actionListener != null) {
                        adapter.actionListener.onAction();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }

    }
}
