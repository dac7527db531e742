package com.privalio.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

/**
 * Holder for a cart product row; fonts are applied once here, not on each bind.
 */
class MarketplaceCartListAdapter$ProductViewHolder {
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

        MarketplaceCartListAdapter$ProductViewHolder(MarketplaceCartListAdapter adapter, View v) {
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
