/*
 * Shows a cart as a list that mixes product rows and section headers, each wrapped as a CartItem
 * subtype. getView picks the row builder by item class, and each builder reuses a recycled view
 * only when its tag holds the matching holder type. Selection is kept as a set of checked
 * positions plus a select-all flag, and every change calls notifyDataSetChanged so rows redraw
 * their checkbox visibility and state. Only product rows are enabled.
 */
package com.privalio.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.adapter.cart.CartItem;
import com.privalio.adapter.cart.CartProductItem;
import com.privalio.adapter.cart.TextItem;
import com.privalio.entity.MarketplaceCurrentAttributeEntity;
import com.privalio.entity.ProductCartEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.util.CurrencyUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import butterknife.BindView;
import butterknife.ButterKnife;

public class MarketplaceCartListAdapter extends ArrayAdapter<CartItem> {

    private LayoutInflater inflater;
    /**
     * Holds only positions that are checked; unchecked ones are removed, not stored as false.
     */
    private SparseBooleanArray selectedPositions;
    private boolean selectAll;

    public MarketplaceCartListAdapter(Context context) {
        super(context, R.layout.cell_cart_product);
        inflater = LayoutInflater.from(context);
        selectedPositions = new SparseBooleanArray();
    }

    /**
     * Joins each attribute as key, " : ", value, with " - " between pairs; for example two
     * attributes give "A : 1 - B : 2". An empty array gives an empty string, and the array must
     * not be null.
     */
    public static CharSequence formatAttributes(MarketplaceCurrentAttributeEntity[] attributes) {
        StringBuilder sb = new StringBuilder();
        for (MarketplaceCurrentAttributeEntity currentAttribute : attributes) {
            sb.append(currentAttribute.getKey().getText()).append(" : ").append(currentAttribute.getValue().getText()).append(" - ");
        }
        // Cuts the trailing " - " (three characters); the check leaves an empty builder untouched.
        if (sb.length() > 3)
            sb.setLength(sb.length() - 3);
        return sb.toString();
    }

    /**
     * An absent position reads as false, so the first toggle selects it.
     */
    public void toggleSelection(int position) {
        boolean isChecked = selectedPositions.get(position);
        setSelected(position, !isChecked);
    }

    /**
     * Deleting instead of storing false keeps size() equal to the number of checked rows, which
     * isInSelectionMode depends on.
     */
    public void setSelected(int position, boolean isSelected) {
        if (isSelected) {
            selectedPositions.put(position, true);
        } else {
            selectedPositions.delete(position);
        }
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean selectAll) {
        this.selectAll = selectAll;
        notifyDataSetChanged();
    }

    /**
     * selectAll turns on selection mode without marking any position as checked.
     */
    public boolean isInSelectionMode() {
        return selectedPositions.size() > 0 || selectAll;
    }

    /**
     * setSelectionMode also triggers the refresh, so the cleared positions are redrawn as well.
     */
    public void clearSelection() {
        selectedPositions.clear();
        // Resets the select-all flag as well as the checked positions.
        setSelectionMode(false);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartItem item = getItem(position);
        if (item instanceof CartProductItem) {
            return getProductView(((CartProductItem) item).getProduct(), position, convertView, parent);
        } else if (item instanceof TextItem) {
            return getSectionView(((TextItem) item).getText(), position, convertView, parent);
        }
        return null;
    }

    @Override
    public boolean isEnabled(int position) {
        // Section headers are not clickable.
        return getItem(position) instanceof CartProductItem;
    }

    private View getProductView(ProductCartEntity e, int position, View convertView, ViewGroup parent) {
        // The adapter does not separate view types, so convertView may be a header row; it is
        // reused only if its tag is a product holder.
        if (convertView == null || !(convertView.getTag() instanceof MarketplaceCartListAdapter.ProductViewHolder)) {
            convertView = inflater.inflate(R.layout.cell_cart_product, parent, false);
            convertView.setTag(new MarketplaceCartListAdapter.ProductViewHolder(this, convertView));
        }
        MarketplaceCartListAdapter.ProductViewHolder holder = (MarketplaceCartListAdapter.ProductViewHolder)convertView.getTag();
        // Checkboxes appear only in selection mode, and each one reflects this row's position in
        // selectedPositions.
        holder.checkBox.setVisibility(isInSelectionMode() ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(selectedPositions.get(position));
        // The image is loaded only when a picture exists; otherwise it is cleared, so a recycled
        // row with none does not keep the previous image.
        if (e.getPicture() != null) {
            Picasso.with(getContext()).load(e.getPicture().getUrl()).centerInside().fit().into(holder.productImageView);
        } else {
            Picasso.with(getContext()).cancelRequest(holder.productImageView);
            holder.productImageView.setImageDrawable(null);
        }
        holder.titleTextView.setText(e.getName());
        holder.descTextView.setText(MarketplaceCartListAdapter.formatAttributes(e.getAttributes()));
        // The discount label is hidden on every bind.
        holder.discountTextView.setVisibility(View.GONE);
        if (!e.isAvailable()) {
            holder.dispoAlertTextView.setText(R.string.error_product_no_longer_unavailable);
            holder.dispoAlertTextView.setVisibility(View.VISIBLE);
        } else {
            holder.dispoAlertTextView.setVisibility(View.GONE);
        }
        // The price shown is the line total, unit price times quantity, so a price of 10 and a
        // quantity of 3 format as 30.
        holder.priceTextView.setText(CurrencyUtils.formatPrice(getContext(), e.getPrice() * e.getQuantity(), e.getCurrency()));
        // The quantity is inserted as a string into the formatted cart quantity resource.
        holder.quantityTextView.setText(getContext().getResources().getString(R.string.label_cart_quantity, Integer.toString(e.getQuantity())));

        return convertView;
    }

    private View getSectionView(String text, int position, View convertView, ViewGroup parent) {
        // Same reuse check as product rows, mirrored for headers.
        if (convertView == null || !(convertView.getTag() instanceof CartItemViewHolder)) {
            convertView = inflater.inflate(R.layout.cell_cart_section_header, parent, false);
            CartItemViewHolder holder = new CartItemViewHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.text);
            FontManager.applyTypeface(Font.Regular, holder.label);
            // The second label's font is set only when the view is inflated, and that view is not
            // kept in the holder.
            FontManager.applyTypeface(Font.Regular, (TextView) convertView.findViewById(R.id.label));
            convertView.setTag(holder);
        }
        CartItemViewHolder holder = (CartItemViewHolder) convertView.getTag();
        holder.label.setText(text);

        return convertView;
    }

    /**
     * Stored as the row's tag; fonts are applied once when the holder is built, not on each bind.
     */
    static class ProductViewHolder {
        final MarketplaceCartListAdapter adapter;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.productImageView)
        ImageView productImageView;
        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.descTextView)
        TextView descTextView;
        @BindView(R.id.quantityTextView)
        TextView quantityTextView;
        @BindView(R.id.priceTextView)
        TextView priceTextView;
        @BindView(R.id.dispoAlertTextView)
        TextView dispoAlertTextView;
        @BindView(R.id.discountTextView)
        TextView discountTextView;

        ProductViewHolder(MarketplaceCartListAdapter adapter, View v) {
            this.adapter = adapter;
            ButterKnife.bind(this, v);
            FontManager.applyTypeface(Font.Semibold, titleTextView);
            FontManager.applyTypeface(Font.Regular, descTextView);
            FontManager.applyTypeface(Font.Regular, discountTextView);
            FontManager.applyTypeface(Font.Regular, dispoAlertTextView);
            FontManager.applyTypeface(Font.Semibold, priceTextView);
            FontManager.applyTypeface(Font.Regular, quantityTextView);
        }
    }
}
