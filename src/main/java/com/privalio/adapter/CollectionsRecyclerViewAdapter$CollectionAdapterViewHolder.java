package com.privalio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

/**
 * Holder for one collection cell, with three caption image slots and status icons.
 */
public class CollectionsRecyclerViewAdapter$CollectionAdapterViewHolder extends RecyclerView.ViewHolder
	implements View.OnClickListener, View.OnLongClickListener  {

		@BindView(R.id.productImageView)
		ImageView productImageView;

		@BindView(R.id.isPrivateImageView)
		ImageView isPrivateImageView;

		@BindView(R.id.isSharedImageView)
		ImageView isSharedImageView;

		@BindView(R.id.isOpinionImageVIew)
		ImageView isOpinionImageView;

		@BindView(R.id.userImageView)
		ImageView userImageView;

		@BindView(R.id.titleTextView)
		TextView titleTextView;

		/**
		 * Order here sets caption order: index 0 is captionImageView1.
		 */
		@BindViews(value = { R.id.captionImageView1, R.id.captionImageView2, R.id.captionImageView3})
		ImageView[] captions;

		final CollectionsRecyclerViewAdapter adapter;

		public CollectionsRecyclerViewAdapter$CollectionAdapterViewHolder(CollectionsRecyclerViewAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			// Must precede the font and color calls below, which use bound views.
			ButterKnife.bind(this, itemView);
			FontManager.applyTypeface(Font.Semibold, titleTextView);
			// Background is chosen once per holder, not per item, so a recycled cell keeps its
			// color across collections.
			productImageView.setBackgroundColor(CollectionsRecyclerViewAdapter.colors[adapter.random.nextInt(CollectionsRecyclerViewAdapter.colorCount)]);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (adapter.getItemListener() != null) {
				// Converts the header-inclusive adapter position to an item index before lookup.
				final int position = adapter.positionWithoutHeader(this
						.getAdapterPosition());
				adapter.getItemListener().onItemClick(
						position, adapter.getItemAt(position));
			}
		}

		@Override
		public boolean onLongClick(View v) {
			// Position is computed even when no listener is set; it is only used inside the check.
			final int position = adapter.positionWithoutHeader(this
					.getAdapterPosition());
			if (adapter.getItemListener() != null) {

				return adapter.getItemListener().onItemLongClick(
						position, adapter.getItemAt(position));

			}
			return false;
		}

	}
