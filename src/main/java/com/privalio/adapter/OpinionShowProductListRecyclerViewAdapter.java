/*
 * Lists ProductOpinionEntity items in a RecyclerView with a header. Each cell shows a picture plus
 * like and dislike counts. bindHolder loads the picture, falling back to the thumbnail, writes
 * both counts, and then selects and scales the two buttons so the larger count stands out. The
 * holder disables the buttons and forwards taps and long taps on the whole cell to the
 * ItemClickListener.
 */
package com.privalio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.splunk.mint.Mint;
import com.squareup.picasso.Picasso;
import com.privalio.entity.ImageEntity;
import com.privalio.entity.ProductOpinionEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.ScaleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 Class OpinionShowProductListRecyclerViewAdapter
 */
public class OpinionShowProductListRecyclerViewAdapter extends HeaderRecyclerViewAdapter {

	public OpinionShowProductListRecyclerViewAdapter(Context context, ItemClickListener itemClickListener) {
		this(context, new ArrayList<ProductOpinionEntity>(), itemClickListener);
	}

	/**
	 * The list is passed to addItems as given, and the listener is typed to ProductOpinionEntity.
	 */
	public OpinionShowProductListRecyclerViewAdapter(Context context, List<ProductOpinionEntity> products, ItemClickListener<ProductOpinionEntity> itemClickListener) {
		super(context, itemClickListener);
		addItems(products);
	}

	public AdapterViewHolder createHeaderViewHolder(ViewGroup parent, int position) {
		// Also used for item holders, via createItemViewHolder.
		View view = getInflater().inflate(R.layout.cell_product_opinion, parent, false);
		return new AdapterViewHolder(this, view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((AdapterViewHolder) holder, position);
	}

	@SuppressLint("SetTextI18n")
	public void bindHolder(AdapterViewHolder holder, final int position) {
		ProductOpinionEntity productEntity = (ProductOpinionEntity) getItemAt(position);

		//imageview
		ImageEntity entity = null;
		// Prefers the full picture and falls back to the thumbnail.
		if (productEntity.getPicture() != null) {
			entity = productEntity.getPicture();

		} else if (productEntity.getThumbPicture() != null) {
			entity = productEntity.getThumbPicture();
		}

		if (entity != null) {
			// A load failure is logged to Mint with the product id, and binding goes on with the
			// counts.
			try {
				holder.imageView.loadImage(entity, true);
			} catch (Exception e) {
				Mint.logException("Picture error", "product id :" + productEntity.getId(), e);
			}
		} else {
			// With no picture, any pending Picasso load on this recycled view is cancelled and the
			// image is cleared.
			Picasso.with(getContext()).cancelRequest(holder.imageView);
			holder.imageView.setImageDrawable(null);
		}

		int likeCount = productEntity.getOpinionLikeNumber();
		int dislikeCount = productEntity.getOpinionDislikeNumber();

		holder.likeLabel.setText(Integer.toString(likeCount));
		holder.dislikeLabel.setText(Integer.toString(dislikeCount));

		float secondaryScale;
		float mainScale;
		boolean dislike;
		boolean like;

		// mainScale applies to the like button and secondaryScale to the dislike button. Example:
		// 5 likes and 2 dislikes selects like only, at scale 1, and shrinks dislike to 0.8.
		if (likeCount > dislikeCount) {
			secondaryScale = 0.8f;
			mainScale = 1f;
			dislike = false;
			like = true;
		} else if (likeCount < dislikeCount) {
			secondaryScale = 1.0f;
			mainScale = 0.8f;
			dislike = true;
			like = false;
		} else {
			// On a tie above zero, such as 3 and 3, both buttons are selected at full size.
			if (likeCount > 0) {
				secondaryScale = 1f;
				mainScale = 1f;
				dislike = true;
				like = true;
			} else {
				// With 0 and 0, neither button is selected and both are shrunk to 0.8.
				secondaryScale = 0.8f;
				mainScale = 0.8f;
				dislike = false;
				like = false;
			}
		}

		// Selection and scale are set on every bind, so a recycled holder never keeps the last
		// product's emphasis.
		holder.likeButton.setSelected(like);
		holder.dislikeButton.setSelected(dislike);
		holder.likeButton.setScaleX(mainScale);
		holder.likeButton.setScaleY(mainScale);
		holder.dislikeButton.setScaleX(secondaryScale);
		holder.dislikeButton.setScaleY(secondaryScale);
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		// The viewType is passed in the position slot, and every row uses the same layout.
		return createHeaderViewHolder(parent, viewType);
	}

	/**
	 View holder
	 */
	public static class AdapterViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener,
			View.OnLongClickListener {

		final OpinionShowProductListRecyclerViewAdapter adapter;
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

		public AdapterViewHolder(OpinionShowProductListRecyclerViewAdapter adapter,
		                         View itemView)
		{
			super(itemView);
			this.adapter = adapter;
			ButterKnife.bind(this, itemView);

			// The random index runs from 0 to length - 1, so the color array needs at least one
			// entry.
			loadingColors = itemView.getContext().getResources().getIntArray(R.array.loading_colors);
			colorCount = loadingColors.length;
			random = new Random();
			// A random color from loading_colors is chosen once when the holder is created.
			loadingView.setBackgroundColor(loadingColors[random.nextInt(colorCount)]);

			FontManager.applyTypeface(Font.Semibold, likeLabel);
			FontManager.applyTypeface(Font.Regular, dislikeLabel);

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);

			// The buttons are display-only: disabled and not clickable.
			likeButton.setEnabled(false);
			dislikeButton.setEnabled(false);
			likeButton.setClickable(false);
			dislikeButton.setClickable(false);

		}

		@Override
		public void onClick(View view) {
			if (adapter.getItemListener() != null) {
				// The item index comes from positionWithoutHeader applied to the adapter position.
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
