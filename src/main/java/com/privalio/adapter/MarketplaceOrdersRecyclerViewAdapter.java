/*
 * Shows marketplace meta-orders in a RecyclerView through HeaderRecyclerViewAdapter, with one
 * cell_meta_order row per order. createItemViewHolder builds every item row through
 * createHeaderViewHolder. onBindItemViewHolder casts the holder and hands it to bindOrder, which
 * fills the row from getItemAt. A click goes back through the adapter: the holder converts its
 * adapter position with positionWithoutHeader, fetches that item, and passes both to the item
 * listener. formatDate and setOrderStateText are static helpers that bindOrder uses for the date
 * and status columns.
 */
package com.privalio.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.ImageEntity;
import com.privalio.entity.MarketplaceMetaOrderEntity;
import com.privalio.util.CurrencyUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import android.widget.ImageView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class MarketplaceOrdersRecyclerViewAdapter extends HeaderRecyclerViewAdapter<MarketplaceMetaOrderEntity, RecyclerView.ViewHolder> {

    public MarketplaceOrdersRecyclerViewAdapter(Context context, ItemClickListener<MarketplaceMetaOrderEntity> itemListener) {
        // Starts from an empty list, so rows appear only once items are added later.
        this(context, new ArrayList<>(), itemListener);
    }

    public MarketplaceOrdersRecyclerViewAdapter(Context context, List<MarketplaceMetaOrderEntity> metaOrders,
                                                ItemClickListener<MarketplaceMetaOrderEntity> itemListener) {
        super(context, itemListener);
        addItems(metaOrders);
    }

    /**
     * On API 18 and later, asks the platform for the best pattern for year, month and day in the
     * default locale, so field order and separators follow that locale. Older devices fall back to
     * the java.text SHORT date style for the same locale.
     */
    public static String formatDate(Date date) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyy.MM.dd"), date)
                    .toString();
        } else {
            return java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, Locale.getDefault()).format(date);
        }
    }

    /**
     * Picks a label and color for a numeric order state. Anything below 3 (negatives included) is
     * accepted, 3 is processing and 4 is sent, all pink. 5 is delivered in green. 6 is canceled, 7
     * and 8 are error, and 9 is out of stock, all red. Anything above 9 falls back to processing
     * in pink. Example: 8 fails the checks for 3 to 6, passes the check below 9, and shows the
     * error label in red.
     */
    public static void setOrderStateText(Context context, TextView textView, int stateID) {
        int color;
        int text;
        if (stateID < 3) {
            text = R.string.state_order_payment_accepted;
            color = R.color.pink_badge;
        } else if (stateID == 3) {
            text = R.string.state_order_payment_processing;
            color = R.color.pink_badge;
        } else if (stateID == 4) {
            text = R.string.state_order_payment_sent;
            color = R.color.pink_badge;
        } else if (stateID == 5) {
            text = R.string.state_order_payment_delivered;
            color = R.color.green;
        } else if (stateID == 6) {
            text = R.string.state_order_payment_canceled;
            color = R.color.red;
        } else if (stateID < 9) {
            text = R.string.state_order_payment_error;
            color = R.color.red;
        } else if (stateID == 9) {
            text = R.string.state_order_payment_out_of_stock;
            color = R.color.red;
        } else {
            text = R.string.state_order_payment_processing;
            color = R.color.pink_badge;
        }
        // The color is resolved through ContextCompat so it works on all API levels.
        textView.setText(context.getText(text));
        textView.setTextColor(ContextCompat.getColor(context, color));
    }

    public MarketplaceOrdersRecyclerViewAdapter.OrdersAdapterViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself.
        View view = getInflater().inflate(R.layout.cell_meta_order, parent, false);
        return new MarketplaceOrdersRecyclerViewAdapter.OrdersAdapterViewHolder(this, view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrder((MarketplaceOrdersRecyclerViewAdapter.OrdersAdapterViewHolder) holder, position);
    }

    /**
     * Takes the order at the given position from getItemAt. Only the first product's picture is
     * shown for the whole order.
     */
    public void bindOrder(MarketplaceOrdersRecyclerViewAdapter.OrdersAdapterViewHolder holder, int position) {
        final MarketplaceMetaOrderEntity metaOrderEntity = getItemAt(position);

        // Image
        if (metaOrderEntity.getProducts().length > 0 && metaOrderEntity.getProducts()[0].getPicture() != null && !TextUtils.isEmpty(metaOrderEntity.getProducts()[0].getPicture().getEncodedUrl())) {
            final ImageEntity imageEntity = metaOrderEntity.getProducts()[0].getPicture();
            // centerInside with fit scales the picture to lie within the measured bounds of the
            // image view, keeping its aspect ratio.
            Picasso.with(getContext())
                    .load(imageEntity.getEncodedUrl())
                    .centerInside()
                    .fit()
                    .into(holder.productImageView);
        } else {
            // Cancelling stops a load started for an earlier order on this recycled row from
            // arriving later and filling the cleared view.
            Picasso.with(getContext()).cancelRequest(holder.productImageView);
            holder.productImageView.setImageDrawable(null);
        }

        // The reference and the order count are inserted into format strings, so those strings
        // must hold one placeholder each.
        holder.textView01.setText(getContext().getString(R.string.oders_order_label, metaOrderEntity.getReference()));
        holder.textView02.setText(formatDate(metaOrderEntity.getCreatedAt()));
        holder.textView03.setText(getContext().getString(R.string.oders_orders_label, metaOrderEntity.getTotalOrders()));
        holder.textView04.setText(metaOrderEntity.getMetaOrderState());
        // Replaces both the text and the color from the numeric state id. The label shown is
        // therefore the resource chosen by setOrderStateText.
        setOrderStateText(getContext(), holder.textView04, metaOrderEntity.getMetaOrderStateId());
        // The price is formatted with the order's own currency, not with a fixed app-wide one.
        holder.textView05.setText(CurrencyUtils.formatPrice(getContext(), metaOrderEntity.getTotalPrice(), metaOrderEntity.getCurrency()));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Item rows use the same layout and holder as rows made by createHeaderViewHolder.
        return createHeaderViewHolder(parent, viewType);
    }

    /**
     * Registers itself as the click and long-click listener of the whole row.
     */
    public static class OrdersAdapterViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener,
        View.OnLongClickListener
    {

        /**
         * Kept so click callbacks can reach the listener, the header offset and the items.
         */
        final MarketplaceOrdersRecyclerViewAdapter adapter;

        @BindView(R.id.productImageView)
        ImageView productImageView;
        @BindView(R.id.textView01)
        TextView textView01;
        @BindView(R.id.textView02)
        TextView textView02;
        @BindView(R.id.textView03)
        TextView textView03;
        @BindView(R.id.textView04)
        TextView textView04;
        @BindView(R.id.textView05)
        TextView textView05;

        public OrdersAdapterViewHolder(MarketplaceOrdersRecyclerViewAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;

            // Must run before the font calls, because the view fields stay null until binding
            // fills them.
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
                // getAdapterPosition counts header rows. positionWithoutHeader turns it into an
                // index that getItemAt accepts.
                int position = adapter.positionWithoutHeader(getAdapterPosition());
                adapter.getItemListener().onItemClick(position, adapter.getItemAt(position));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = adapter.positionWithoutHeader(getAdapterPosition());
            // Returns false when no listener is set, which leaves the long press unconsumed.
            return adapter.getItemListener() != null && adapter.getItemListener().onItemLongClick(position, adapter.getItemAt(position));
        }
    }
}
