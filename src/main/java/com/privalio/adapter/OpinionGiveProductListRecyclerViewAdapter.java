/*
 * Shows products in a RecyclerView with a header; each cell has an image and like and dislike
 * buttons whose selected state mirrors an opinion kept per product. Opinions live in a HashMap
 * keyed by productKey. Within this class only setOpinionAt writes it, and getOpinion reads it,
 * answering NONE for a missing key. bindHolder, getProductsByOpinion and getRatedEntries look up
 * only the products currently listed, while getRatedCount counts every stored value that is not
 * NONE. The holder disables the buttons, so a cell changes only when it is rebound after
 * setOpinionAt, and taps on a cell go to the ItemClickListener.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.splunk.mint.Mint;
import com.squareup.picasso.Picasso;
import com.privalio.entity.ImageEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.ScaleImageView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 Class OpinionGiveProductListRecyclerViewAdapter
 */
public class OpinionGiveProductListRecyclerViewAdapter extends HeaderRecyclerViewAdapter {

	/**
	 * NONE also stands for a product with no stored entry, because getOpinion returns it for a
	 * missing key.
	 */
	public enum Opinion {
		LIKE, DISLIKE, NONE
	}

	//HashMap<product key (seller id + "-" + product id), Opinion>
	private HashMap<String, Opinion> opinions = new HashMap<>(20);

	/**
	 * Starts with an empty list; products arrive later through the base class's add methods.
	 */
	public OpinionGiveProductListRecyclerViewAdapter(Context context, ItemClickListener itemClickListener) {
		this(context, new ArrayList<ProductEntity>(), itemClickListener);
	}

	public OpinionGiveProductListRecyclerViewAdapter(Context context, List<ProductEntity> products, ItemClickListener<ProductEntity> itemClickListener) {
		super(context, itemClickListener);
		// A null list leaves the adapter empty instead of being handed to addItems.
		if (products != null) {
			addItems(products);
		}
	}

	/**
	 * Takes a product key from productKey, not a bare product id. A missing key yields NONE, so
	 * callers never get null.
	 */
	private Opinion getOpinion(String productId) {
		Opinion opinion = opinions.get(productId);

		if (opinion == null) {
			opinion = Opinion.NONE;
		}
		return opinion;
	}

	private static String productKey(ProductEntity productEntity) {
		// Example: seller 12 and product 345 give "12-345". The same product id under two sellers
		// gets two separate opinions.
		return productEntity.getSellerId() + "-" + productEntity.getId();
	}

	/**
	 * Storing NONE leaves an entry in the map. getRatedCount and the filters treat it the same as
	 * no entry.
	 */
	private void putOpinion(String productId, Opinion opinion) {
		opinions.put(productId, opinion);
	}

	/**
	 * Inflates the swipe cell and builds its holder only when there is no view to reuse. The
	 * holder is cached in the view's tag, so a recycled view skips the findViewById lookups.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		OpinionViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_product_opinion_for_swipe, parent, false);
			holder = new OpinionViewHolder(this);
			holder.thumbnailView = (ImageView) convertView.findViewById(R.id.loadingImageView);
			holder.overlayView = (ImageView) convertView.findViewById(R.id.imageView);
			holder.titleView = (TextView) convertView.findViewById(R.id.priceTextView);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.stamp_like);
			holder.checkView = (ImageView) convertView.findViewById(R.id.stamp_dislike);
			FontManager.applyTypeface(Font.Light, holder.titleView);
			convertView.setTag(holder);
		} else {
			holder = (OpinionViewHolder) convertView.getTag();
		}

		ProductEntity product = (ProductEntity) getItemAt(position);

		//imageview
		if (product.getPicture() != null) {
			ImageEntity imageEntity = product.getPicture();
			Picasso.with(getContext())
					.load(imageEntity.getEncodedUrl())
					.fit()
					.centerCrop()
					.into(holder.thumbnailView);

		}

		if (product.getThumbPicture() != null) {
			ImageEntity imageEntity = product.getThumbPicture();
			Picasso.with(getContext())
					.load(imageEntity.getEncodedUrl())
					.fit()
					.centerCrop()
					.into(holder.overlayView);
		}

		//price textview
		if (product.getPrice() != null && product.getPrice().length() != 0) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(product.getPrice());

		} else {
			holder.titleView.setVisibility(View.GONE);
		}

		// Both branches set a color, so a reused view never keeps the previous product's discount
		// background.
		if (!TextUtils.isEmpty(product.getDiscountPercentage())) {
			holder.titleView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.discount_price));
		} else {
			holder.titleView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.product_price_bg));
		}

		// Both stamps are reset to fully transparent on every call, whatever the stored opinion
		// is.
		holder.checkView.setAlpha(0f);
		holder.badgeView.setAlpha(0f);

		return convertView;
	}

	public AdapterViewHolder createHeaderViewHolder(ViewGroup parent, int position) {
		// Serves both header and item holders, since createItemViewHolder delegates here. Both use
		// the same cell layout.
		View view = getInflater().inflate(R.layout.cell_product_opinion, parent, false);
		return new AdapterViewHolder(this, view);
	}

	public List<ProductEntity> getProductsByOpinion(Opinion opinion) {
		// The starting capacity is a guess that the list can exceed. Example: with 10 items it
		// starts at Math.round(8.0) = 8 and grows if more match.
		List<ProductEntity> userList = new ArrayList<>(Math.round(getItemsCount() * 0.8f));

		for (int i = 0; i < getItemsCount(); i++) {
			ProductEntity productEntity = (ProductEntity) getItemAt(i);
			// Asking for NONE returns products with no entry as well as those stored as NONE.
			if (getOpinion(productKey(productEntity)) == opinion) {
				userList.add(productEntity);
			}
		}
		return userList;
	}

	/**
	 * Every stored opinion by product key (seller id + "-" + product id), as sent to the server.
	 */
	public Map<String, Opinion> getOpinions() {
		// Returns the field itself, so later setOpinionAt calls show up in a map a caller already
		// holds.
		return opinions;
	}

	/**
	 * Empties the product list; opinions already given stay stored under their product keys.
	 */
	public void clearItems() {
		clear();
	}

	public int getProductCount() {
		return getItemsCount();
	}

	/**
	 * position is an item index passed straight to getItemAt. No notify call is made, so a visible
	 * cell shows the new state only after it is rebound.
	 */
	public void setOpinionAt(int position, Opinion opinion) {
		ProductEntity productEntity = (ProductEntity) getItemAt(position);
		putOpinion(productKey(productEntity), opinion);
	}

	@Override
	public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((AdapterViewHolder) holder, position);
	}

	public void bindHolder(AdapterViewHolder holder, final int position) {
		ProductEntity productEntity = (ProductEntity) getItemAt(position);

		//imageview
		ImageEntity entity = null;
		// Prefers the full picture and falls back to the thumbnail. With neither, the else branch
		// at 243 clears the image.
		if (productEntity.getPicture() != null) {
			entity = productEntity.getPicture();

		} else if (productEntity.getThumbPicture() != null) {
			entity = productEntity.getThumbPicture();
		}

		if (entity != null) {
			// A failing loadImage is logged to Mint with the product id and swallowed, so one bad
			// picture does not stop the rest of the binding.
			try {
				holder.imageView.loadImage(entity, true);
			} catch (Exception e) {
				Mint.logException("Picture error", "product id :" + productEntity.getId(), e);
			}
		} else {
			// Cancels any pending Picasso load on this recycled view, so an earlier product's
			// image cannot arrive after the view is cleared.
			Picasso.with(getContext()).cancelRequest(holder.imageView);
			holder.imageView.setImageDrawable(null);
		}

		String key = productKey(productEntity);
		// Both buttons carry the product key in their tag, the same key used for the opinions map.
		holder.dislikeButton.setTag(key);
		holder.likeButton.setTag(key);
		// Every branch sets both buttons, because a recycled holder may still show the last
		// product's selection.
		switch (getOpinion(key)) {
			case DISLIKE:
				holder.dislikeButton.setSelected(true);
				holder.likeButton.setSelected(false);
				break;
			case LIKE:
				holder.likeButton.setSelected(true);
				holder.dislikeButton.setSelected(false);
				break;

			default:
				holder.likeButton.setSelected(false);
				holder.dislikeButton.setSelected(false);
				break;
		}

	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		// The viewType is passed on in the position slot, and the same layout is used for every
		// type.
		return createHeaderViewHolder(parent, viewType);
	}

	public int getRatedCount() {
		int count = 0;
		// Counts over the whole map, including keys of products no longer listed. Example: LIKE,
		// NONE, DISLIKE stored gives 2.
		for (Opinion opinion : opinions.values()) {
			if (!opinion.equals(Opinion.NONE)) {
				++count;
			}

		}
		return count;
	}

	public List<Map.Entry<ProductEntity, Opinion>> getRatedEntries() {
		// Entries follow list order, and only products with LIKE or DISLIKE are included.
		List<Map.Entry<ProductEntity, Opinion>> userList = new ArrayList<>(getItemsCount());

		for (int i = 0; i < getItemsCount(); i++) {
			ProductEntity productEntity = (ProductEntity) getItemAt(i);
			Opinion opinion = getOpinion(productKey(productEntity));
			if (opinion != Opinion.NONE) {
				Map.Entry<ProductEntity, Opinion> entry = new AbstractMap.SimpleEntry<>(productEntity, opinion);
				userList.add(entry);

			}
		}
		return userList;
	}

	/**
	 View holder
	 */
	public static class AdapterViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener,
			View.OnLongClickListener {

		/**
		 * The owning adapter, used by the click handlers to reach the listener and the items.
		 */
		final OpinionGiveProductListRecyclerViewAdapter adapter;
		private int colorCount;
		private Random random;
		private int[] loadingColors;

		@BindView(R.id.imageView)
		ScaleImageView imageView;
		@BindView(R.id.imageView1)
		View loadingView;

		@BindView(R.id.likeButton)
		Button likeButton;
		@BindView(R.id.dislikeButton)
		Button dislikeButton;
		@BindView(R.id.likeLabel)
		TextView likeLabel;
		@BindView(R.id.dislikeLabel)
		TextView dislikeLabel;

		public AdapterViewHolder(OpinionGiveProductListRecyclerViewAdapter adapter,
		                         View itemView)
		{
			super(itemView);
			this.adapter = adapter;
			ButterKnife.bind(this, itemView);

			// The random index runs from 0 to length - 1, so the color array needs at least one
			// entry. nextInt(0) throws.
			loadingColors = itemView.getContext().getResources().getIntArray(R.array.loading_colors);
			colorCount = loadingColors.length;
			random = new Random();
			// Picks a random placeholder color from the loading_colors array once per holder at
			// creation, not on each bind.
			loadingView.setBackgroundColor(loadingColors[random.nextInt(colorCount)]);

			FontManager.applyTypeface(Font.Semibold, likeLabel);
			FontManager.applyTypeface(Font.Regular, dislikeLabel);

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);

			// The backgrounds are set once here; bindHolder changes only the selected state.
			likeButton.setBackgroundResource(R.drawable.ic_show_like_selector);
			dislikeButton.setBackgroundResource(R.drawable.ic_show_dislike_selector);
			likeLabel.setVisibility(View.VISIBLE);
			dislikeLabel.setVisibility(View.VISIBLE);

			// The buttons only display the opinion and take no input here.
			likeButton.setEnabled(false);
			dislikeButton.setEnabled(false);
			likeButton.setClickable(false);
			dislikeButton.setClickable(false);

		}

		@Override
		public void onClick(View view) {
			if (adapter.getItemListener() != null) {
				// The adapter position is converted with positionWithoutHeader before it is used
				// as an item index.
				int position = adapter.positionWithoutHeader(getAdapterPosition());
				adapter.getItemListener().onItemClick(position, adapter.getItemAt(position));
			}
		}

		@Override
		public boolean onLongClick(View view) {
			// Returns false when there is no listener, so the long click is left unconsumed.
			int position = adapter.positionWithoutHeader(getAdapterPosition());
			return adapter.getItemListener() != null && adapter.getItemListener().onItemLongClick(position, adapter.getItemAt(position));
		}

	}

}
