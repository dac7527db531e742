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

/**
 * Feed list with two row kinds: AdEntity items use view type 24 (ambassador card), all other feeds
 * use type 23 (feed card with a horizontal product strip).
 */
public class FeedsRecyclerViewAdapter extends HeaderRecyclerViewAdapter<FeedEntity, RecyclerView.ViewHolder> {
    ItemClickListener<ProductEntity> productListener;

    public FeedsRecyclerViewAdapter(Context context, ItemClickListener itemClickListener,
                                    ItemClickListener<ProductEntity> productClickListener) {
        this(context, new ArrayList<ProductEntity>(), itemClickListener, productClickListener);
    }

    public FeedsRecyclerViewAdapter(Context context, List<ProductEntity> itemList,
                                    ItemClickListener<FeedEntity> itemClickListener, ItemClickListener<ProductEntity> productClickListener) {
        super(context, itemClickListener);
        setAnimateItems(true);
        // Holders read productListener when they are created, so it has to be set here before any
        // holder exists.
        productListener = productClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Any holder that is not a feed holder is cast to the ambassador holder, so a new view
        // type needs its own branch here and in createItemViewHolder.
        if (holder instanceof FeedsRecyclerViewAdapter$AdapterViewHolder)
            bindFeedHolder((FeedsRecyclerViewAdapter$AdapterViewHolder) holder, pos);
        else
            bindAmbassadorHolder((FeedsRecyclerViewAdapter$AmbassadorAdapterViewHolder) holder, pos);
    }

    public void bindFeedHolder(FeedsRecyclerViewAdapter$AdapterViewHolder holder, int pos) {
        int shadowColor, textColor;
        FeedEntity feed = getItemAt(pos);

// Set font color
        textColor = ContextCompat.getColor(getContext(),
                (feed.isLightBackground() ? R.color.black : R.color.white));
        // The shadow uses the opposite tone to the text: dark text on light backgrounds gets a
        // light shadow, and the reverse.
        shadowColor = ContextCompat.getColor(getContext(),
                (feed.isLightBackground() ? R.color.white_alpha : R.color.black_alpha));

        holder.mTitleTextView.setText(feed.getTitle());
        holder.mTitleTextView.setShadowLayer(3f, 0, 0, shadowColor);
        holder.mDescrTextView.setShadowLayer(2f, 0, 0, shadowColor);

        // The description takes priority over text. If both are empty the label is set to "", so a
        // recycled holder never shows the previous feed's text.
        CharSequence text = !TextUtils.isEmpty(feed.getDescription()) ? feed.getDescription() : feed.getText();
        if (!TextUtils.isEmpty(text)) {
            // Newlines are turned into spaces so the description reads as one running line.
            if (text.toString().contains("\n"))
                text = text.toString().replace('\n', ' ');
            holder.mDescrTextView.setText(text);
        } else
            holder.mDescrTextView.setText("");

        holder.mDescrTextView.setTextColor(textColor);
        holder.mTitleTextView.setTextColor(textColor);
        Picasso.with(getContext())
                .load(feed.getImage().getEncodedUrl())
                .c()
                .a()
                .into(holder.mImageView);

        // Each holder keeps one products adapter for its whole life. Rebinding must clear it
        // before adding items, or products from the previously bound feed would stay.
        ProductsRecyclerViewAdapter productsAdapter = (ProductsRecyclerViewAdapter) holder.mList.getAdapter();
        productsAdapter.clear();
        productsAdapter.addItems(feed.getProducts());
        productsAdapter.notifyDataSetChanged();
    }

    public void bindAmbassadorHolder(FeedsRecyclerViewAdapter$AmbassadorAdapterViewHolder holder, int pos) {
        AppLog.debug("MIK_TAG", "position = " + pos);
    }

    ActionListener actionListener;
    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /**
     * Only type 23 inflates a feed card; every other type, including 24, gets an ambassador card.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 23)
            return new FeedsRecyclerViewAdapter$AdapterViewHolder(this,
                    getInflater().inflate(R.layout.cell_feed, parent, false));
        else
            return new FeedsRecyclerViewAdapter$AmbassadorAdapterViewHolder(this,
                    getInflater().inflate(R.layout.cell_ambassador, parent, false));
    }

    /**
     * Must agree with createItemViewHolder: 24 for AdEntity, 23 otherwise.
     */
    @Override
    public int getBasicItemType(int position) {
        FeedEntity feed = getItemAt(position);
        return (feed instanceof AdEntity ? 24 : 23);
    }

}
