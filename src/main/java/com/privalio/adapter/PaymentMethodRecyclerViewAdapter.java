/*
 * Lists saved marketplace payment methods in a RecyclerView with a header. Each card shows the
 * number, a line with brand, expiry and an expired label, a default star and a brand icon. Holders
 * bind the card's views, hide the checkbox, and send taps and long taps to the ItemClickListener
 * with the index from positionWithoutHeader.
 */
package com.privalio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.privalio.entity.MarketplacePaymentMethodEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

import java.util.ArrayList;
import java.util.List;

/**
 Class PaymentMethodRecyclerViewAdapter
 */
public class PaymentMethodRecyclerViewAdapter extends HeaderRecyclerViewAdapter {

	public PaymentMethodRecyclerViewAdapter(Context context, ItemClickListener itemClickListener) {
		this(context, new ArrayList<MarketplacePaymentMethodEntity>(), itemClickListener);
	}

	public PaymentMethodRecyclerViewAdapter(Context context, List<MarketplacePaymentMethodEntity> paymentMethodEntities, ItemClickListener<MarketplacePaymentMethodEntity> itemClickListener) {
		super(context, itemClickListener);
		// The list goes to addItems as given, with no null check here.
		addItems(paymentMethodEntities);
	}

	public AdapterViewHolder createHeaderViewHolder(ViewGroup parent, int position) {
		// Used for item holders too, through createItemViewHolder.
		View view = getInflater().inflate(R.layout.cell_payment_method, parent, false);
		return new AdapterViewHolder(this, view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((AdapterViewHolder) holder, position);
	}

	@SuppressLint("SetTextI18n")
	public void bindHolder(AdapterViewHolder holder, final int position) {
		// The cast assumes every item is a MarketplacePaymentMethodEntity.
		MarketplacePaymentMethodEntity entity = (MarketplacePaymentMethodEntity) getItemAt(position);
		// Hides the checkbox again on each bind, on top of the constructor's hiding.
		holder.checkBox.setVisibility(View.GONE);
		holder.title.setText(entity.getNumber());
		// Builds brand, space, expiry, space, then the expired label or an empty string. Example:
		// a card that is not expired yields "B E " with a trailing space.
		holder.description.setText(entity.getBrand() + " " + (entity.getExpirationDate()) + " " + (entity.isExpired() ? getContext().getString(R.string.label_cc_expired) : ""));
		// The star shows only for the default method and is hidden otherwise, so a recycled card
		// does not keep it.
		holder.starImageView.setVisibility(entity.isDefault() ? View.VISIBLE : View.GONE);
		// getBrandIcon is passed as a drawable resource id.
		holder.brandImageView.setImageResource(entity.getBrandIcon());
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		// The viewType is passed in the position slot, and all rows share one layout.
		return createHeaderViewHolder(parent, viewType);
	}

	/**
	 View holder
	 */
	public static class AdapterViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener,
			View.OnLongClickListener {

		final PaymentMethodRecyclerViewAdapter adapter;

		@BindView(R.id.card_view)
		CardView cardView;

		@BindView(R.id.checkBox)
		CheckBox checkBox;

		@BindView(R.id.title)
		TextView title;

		@BindView(R.id.description)
		TextView description;

		@BindView(R.id.brandImageView)
		ImageView brandImageView;

		@BindView(R.id.starImageView)
		ImageView starImageView;

		public AdapterViewHolder(PaymentMethodRecyclerViewAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			ButterKnife.bind(this, itemView);
			// The checkbox is hidden from the start.
			checkBox.setVisibility(View.GONE);
			FontManager.applyTypeface(Font.Regular, title);
			FontManager.applyTypeface(Font.Regular, description);

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View view) {
			if (adapter.getItemListener() != null) {
				// The adapter position is shifted by positionWithoutHeader before it is used as an
				// item index.
				int position = adapter.positionWithoutHeader(getAdapterPosition());
				adapter.getItemListener().onItemClick(position, adapter.getItemAt(position));
			}
		}

		@Override
		public boolean onLongClick(View view) {
			// Returns false when no listener is set, so the long click is not consumed.
			int position = adapter.positionWithoutHeader(getAdapterPosition());
			return adapter.getItemListener() != null && adapter.getItemListener().onItemLongClick(position, adapter.getItemAt(position));
		}

	}

}
