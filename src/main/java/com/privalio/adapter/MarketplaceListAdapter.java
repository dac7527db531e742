/*
 * Renders a mixed cart list of carrier, section header and product rows, each with its own layout
 * and view holder, and lets the user pick one carrier per cart. getItemViewType maps each CartItem
 * to a type, getView passes the row to the matching create method, and only carrier rows are
 * enabled. Carrier choices live in selectedCarrierIds, which CarrierCheckListener shares: it
 * writes a choice and triggers a redraw, and createCarrierView turns that redraw into checkbox
 * states.
 */
package com.privalio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.adapter.cart.CarrierItem;
import com.privalio.adapter.cart.CartItem;
import com.privalio.adapter.cart.CartProductItem;
import com.privalio.adapter.cart.TextItem;
import com.privalio.entity.MarketplaceAddressEntity;
import com.privalio.entity.MarketplaceCarrierEntity;
import com.privalio.entity.ProductCartEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.util.CurrencyUtils;

public class MarketplaceListAdapter extends ArrayAdapter<CartItem> {
    /**
     * Log tag shared with CarrierCheckListener.
     */
    protected static final String logTag = MarketplaceListAdapter.class.getSimpleName();

    LayoutInflater inflater;

    /**
     * One listener instance serves every carrier checkbox and reads the row from the checkbox tag.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    
    /**
     * Maps a cart id to the key of the carrier chosen for that cart; it is package-visible so
     * CarrierCheckListener can update it.
     */
    SparseArray<String> selectedCarrierIds;

    protected MarketplaceListAdapter(Context context) {
        // Resource 0 is passed because getView inflates each row type itself.
        super(context, 0);
        inflater = LayoutInflater.from(context);
        CarrierCheckListener listener = new CarrierCheckListener();
        listener.adapter = this;
        checkedChangeListener = listener;
        selectedCarrierIds = new SparseArray<>();
    }

    /**
     * Joins name, street and town on three lines: first name A, last name B, street S, postcode P
     * and city C give "A B", "S" and "P C".
     */
    public static String formatAddress(MarketplaceAddressEntity model) {
        return model.getFirstname() + " " + model.getLastname() + "\n" + model.getAddress1() + "\n" + model.getPostcode() + " " + model.getCity();
    }

    public View createProductView(int position, View convertView, ViewGroup parent) {
        CartProductItem item = (CartProductItem) getItem(position);
        ProductCartEntity product = item.getProduct();

        // A recycled view is reused only when its tag is a ProductViewHolder; any other view is
        // replaced by a fresh inflation.
        if (convertView == null || !(convertView.getTag() instanceof ProductViewHolder)) {
            convertView = inflater.inflate(R.layout.cell_simple_product, parent, false);

            ProductViewHolder holder = new ProductViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.productImageView);
            holder.titleView = (TextView) convertView.findViewById(R.id.titleTextView);
            FontManager.applyTypeface(Font.Regular, holder.titleView);
            convertView.setTag(holder);
        }

        ProductViewHolder holder = (ProductViewHolder) convertView.getTag();

        // Picasso loads the picture's encoded URL, scaled to fit inside the image view.
        if (product.getPicture() != null) {
            Picasso.with(getContext())
                    .load(product.getPicture().getEncodedUrl())
                    .centerInside()
                    .fit()
                    .into(holder.imageView);
        }
        holder.titleView.setText(product.getName());

        return convertView;
    }

    public View createCarrierView(int position, View convertView, ViewGroup parent) {
        CarrierItem item = (CarrierItem) getItem(position);
        MarketplaceCarrierEntity carrier = item.getCarrier();

        if (convertView == null || !(convertView.getTag() instanceof CarrierViewHolder)) {
            convertView = inflater.inflate(R.layout.cell_carrier, parent, false);

            CarrierViewHolder holder = new CarrierViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.titleTextView);
            holder.dateView = (TextView) convertView.findViewById(R.id.dateTextView);

            holder.addressTitleView = (TextView) convertView.findViewById(R.id.addressTitleTextView);
            holder.addressView = (TextView) convertView.findViewById(R.id.addressTextView);

            holder.costView = (TextView) convertView.findViewById(R.id.costTextView);
            holder.costFreeView = (TextView) convertView.findViewById(R.id.costfreeTextView);

            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);

            FontManager.applyTypeface(Font.Regular, holder.titleView);
            FontManager.applyTypeface(Font.Regular, holder.dateView);
            FontManager.applyTypeface(Font.Regular, holder.addressTitleView);
            FontManager.applyTypeface(Font.Regular, holder.addressView);
            FontManager.applyTypeface(Font.Regular, holder.costView);
            FontManager.applyTypeface(Font.Regular, holder.costFreeView);

            convertView.setTag(holder);
        }



        CarrierViewHolder holder = (CarrierViewHolder) convertView.getTag();

        holder.titleView.setText(carrier.getName());
        holder.dateView.setText(carrier.getDelay());


        // The price is formatted only for paid carriers; free carriers hide the cost view and show
        // the free label.
        if (!carrier.isFree()) {
            holder.costView.setText(CurrencyUtils.formatPrice(getContext(), carrier.getPrice(), carrier.getCurrency()));
        }

        holder.costView.setVisibility(carrier.isFree() ? View.GONE : View.VISIBLE);
        holder.costFreeView.setVisibility(carrier.isFree() ? View.VISIBLE : View.GONE);

        // The address is shown only when it is present with a positive id; otherwise its body is
        // hidden and the title shows the add-address prompt.
        if (carrier.getAddress() != null && carrier.getIdAddress() > 0) {
            MarketplaceAddressEntity address = carrier.getAddress();
            holder.addressView.setVisibility(View.VISIBLE);
            holder.addressTitleView.setText(address.getAlias());
            holder.addressView.setText(formatAddress(address));
        } else {

            holder.addressView.setVisibility(View.GONE);
            holder.addressTitleView.setText(getContext().getText(R.string.label_add_address));
        }

        // The tag lets CarrierCheckListener find this row's carrier.
        holder.checkBox.setTag(position);
        // The listener is detached before setChecked so that setting the state while binding does
        // not select or re-check a carrier.
        holder.checkBox.setOnCheckedChangeListener(null);

        // The first carrier bound for a cart becomes its default. Example: cart 12 with carriers a
        // then b: binding a stores 12→a, so a is checked, and b, bound later, is not.
        if (selectedCarrierIds.get(carrier.getIdCart()) == null) {
            selectedCarrierIds.put(carrier.getIdCart(), carrier.getKey());
        }

        holder.checkBox.setChecked(TextUtils.equals(selectedCarrierIds.get(carrier.getIdCart()), carrier.getKey()));

        holder.checkBox.setOnCheckedChangeListener(checkedChangeListener);



        return convertView;
    }

    public View createSectionView(int position, View convertView, ViewGroup parent) {
        TextItem item = (TextItem) getItem(position);
        String text = item.getText();

        // Same reuse rule as the other row kinds, keyed on SectionViewHolder.
        if (convertView == null || !(convertView.getTag() instanceof SectionViewHolder)) {
            convertView = inflater.inflate(R.layout.cell_carrier_section_header, parent, false);

            SectionViewHolder holder = new SectionViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.text);

            FontManager.applyTypeface(Font.Semibold, holder.titleView);
            // The fixed label in the header needs its typeface only once, at inflation.
            FontManager.applyTypeface(Font.Regular, (TextView) convertView.findViewById(R.id.label));

            convertView.setTag(holder);
        }

        SectionViewHolder holder = (SectionViewHolder) convertView.getTag();
        holder.titleView.setText(text);


        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        CartItem item = getItem(position);
        // Carriers are type 0 and products type 2; any other CartItem, such as a TextItem, is
        // drawn as a section header, type 1.
        return item instanceof CarrierItem ? 0 : item instanceof CartProductItem ? 2 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                convertView= createCarrierView(position, convertView, parent);
                break;
            case 1:
                convertView = createSectionView(position, convertView, parent);
                break;
            case 2:
                convertView = createProductView(position, convertView, parent);
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType returns, so that ListView keeps a separate
        // recycle pool for each type.
        return 3;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only carrier rows are enabled, so headers and products cannot be clicked or selected in
        // the list.
        return getItemViewType(position) == 0;
    }
}
