/*
 * Lists collections in a RecyclerView built on HeaderRecyclerViewAdapter, with every item using
 * the cell_collection layout. bindCollection fills a holder with the main picture, up to three
 * thumbnail captions, the owner's round profile picture or a default avatar, the title, and three
 * status icons that are shown or removed by the private, shared and opinion-asked flags. Each new
 * holder gets a random background colour from the loading_colors array. The constructor loads that
 * array into static fields shared by every instance, so holders read whatever the most recently
 * built adapter stored. Clicks pass the adapter position through positionWithoutHeader before
 * reporting the item to the listener.
 */
package com.privalio.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.ImageEntity;
import com.privalio.ui.transform.CircleTransform;

import java.util.List;
import java.util.Random;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

/** Provides a centralized adapter for displaying a list of {@link CollectionEntity}s **/
public class CollectionsRecyclerViewAdapter extends HeaderRecyclerViewAdapter {

	/**
	 * Static, so every instance shares the array loaded by the latest constructor; holders read it
	 * when they are created.
	 */
	static int[] colors;
	/**
	 * Cached length of colors, used as the bound for random.nextInt; a zero-length array would
	 * make nextInt throw.
	 */
	static int colorCount;
	/**
	 * Fully transparent colour, shown while the main picture loads or when there is none, so the
	 * holder's random background colour shows through.
	 */
	private Drawable placeholderDrawable;
	/**
	 * One transform instance is reused for every owner picture.
	 */
	private CircleTransform circleTransform;
	/**
	 * Package-visible so view holders can pick their background colour.
	 */
	Random random;

	// ===========================================================
	// Constructors
	// ===========================================================

	protected CollectionsRecyclerViewAdapter(Context context) {
		super(context);
		colors = context.getResources().getIntArray(R.array.loading_colors);
		colorCount = colors.length;
		placeholderDrawable = new ColorDrawable(0);
		circleTransform = new CircleTransform();
		random = new Random();
	}

	// ===========================================================
	// Implements
	// ===========================================================

	public CollectionsRecyclerViewAdapter.CollectionAdapterViewHolder createHeaderViewHolder(ViewGroup parent,
			int viewType) {
		View view = this.getInflater().inflate(R.layout.cell_collection, parent,
				false);
		return new CollectionsRecyclerViewAdapter.CollectionAdapterViewHolder(this, view);
	}

	@Override
	public void onBindItemViewHolder(
			RecyclerView.ViewHolder holder, int position) {
		bindCollection((CollectionsRecyclerViewAdapter.CollectionAdapterViewHolder) holder, position);
	}

	/**
	 * Binds the data to the view
	 *
	 * @param holder
	 * @param position
	 */
	public void bindCollection(CollectionsRecyclerViewAdapter.CollectionAdapterViewHolder holder, int position) {

		CollectionEntity collection = (CollectionEntity) this.getItemAt(position);

		ImageEntity image = collection.getMainPicture();
		// Picasso replaces the placeholder once the image loads; with no picture, the placeholder
		// is set directly.
		if (image != null) {
			Picasso.with(getContext())
					.load(image.getEncodedUrl()).placeholder(this.placeholderDrawable)
					.into(holder.productImageView);

		} else {
			holder.productImageView.setImageDrawable(this.placeholderDrawable);
		}

		List<ImageEntity> captions = collection.getThumbPictures();
		// Iterates over the three caption slots, not the thumbnails, so any thumbnails beyond
		// three are ignored; for example, with two thumbnails slots 0 and 1 load and slot 2 is
		// hidden.
		for(int i = 0; i < holder.captions.length; i++) {
			ImageView view = holder.captions[i];
			if (captions.size() > i) {
				view.setVisibility(View.VISIBLE);
				Picasso.with(getContext())
						.load(captions.get(i).getEncodedUrl())
						.into(view);
			} else {
				// INVISIBLE keeps the slot's space, so the row does not shift when there are fewer
				// thumbnails.
				view.setVisibility(View.INVISIBLE);
			}

		}

        // Both the owner and its profile picture must be present; otherwise the default avatar is
        // set without the circle crop.
        if (collection.getOwner() != null && collection.getOwner().getProfilePicture() != null) {

            Picasso.with(getContext())
                   .load(collection.getOwner().getProfilePicture().getEncodedUrl())
                   .placeholder(R.drawable.default_user)
                   .transform(this.circleTransform)
                   .into(holder.userImageView);
        } else {
            holder.userImageView.setImageResource(R.drawable.default_user);
        }

		holder.titleTextView.setText(collection.getTitle());

			// Each flag is checked independently, and GONE rather than INVISIBLE means an absent
			// icon takes no space.
			holder.isPrivateImageView
					.setVisibility(collection.isPrivate() ? View.VISIBLE
							: View.GONE);

			holder.isSharedImageView
                    .setVisibility(collection.isShared() ? View.VISIBLE
                            : View.GONE);

			holder.isOpinionImageView
					.setVisibility(collection.isOpinionAsked() ? View.VISIBLE
							: View.GONE);
		
	}

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Item cells use the same cell_collection holder.
        return createHeaderViewHolder(parent, viewType);
    }

	/**
	 * Holds the cell's views; the constructor binds them, sets the title font and paints the
	 * product image background once, so the colour stays with the holder across rebinds.
	 */
	public static class CollectionAdapterViewHolder extends RecyclerView.ViewHolder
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

		@BindViews(value = { R.id.captionImageView1, R.id.captionImageView2, R.id.captionImageView3})
		ImageView[] captions;

		final CollectionsRecyclerViewAdapter adapter;

		public CollectionAdapterViewHolder(CollectionsRecyclerViewAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			ButterKnife.bind(this, itemView);
			FontManager.applyTypeface(Font.Semibold, titleTextView);
			// For example, with five loading colours nextInt(5) returns 0 to 4 and picks one
			// index; the colour is chosen per holder, not per item, so a recycled cell keeps its
			// colour.
			productImageView.setBackgroundColor(CollectionsRecyclerViewAdapter.colors[adapter.random.nextInt(CollectionsRecyclerViewAdapter.colorCount)]);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (adapter.getItemListener() != null) {
				final int position = adapter.positionWithoutHeader(this
						.getAdapterPosition());
				adapter.getItemListener().onItemClick(
						position, adapter.getItemAt(position));
			}
		}

		@Override
		public boolean onLongClick(View v) {
			// The position is computed before the listener check; with no listener the method
			// returns false, so the long click is not consumed.
			final int position = adapter.positionWithoutHeader(this
					.getAdapterPosition());
			if (adapter.getItemListener() != null) {

				return adapter.getItemListener().onItemLongClick(
						position, adapter.getItemAt(position));

			}
			return false;
		}

	}
}
