/*
 * Shows categories in a RecyclerView built on HeaderRecyclerViewAdapter, choosing between a
 * horizontal cell and a title-and-image cell by a flag fixed at construction. Item holders are
 * made through createHeaderViewHolder, and bindCategory fills each one with the category title and
 * its picture loaded by Picasso, cropped to a circle only in the vertical layout. Clicks and long
 * clicks on a cell pass the adapter position through positionWithoutHeader, then give that index
 * and its item to the item listener.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.CategoryEntity;
import com.privalio.entity.ImageEntity;
import com.privalio.ui.transform.CircleTransform;

import java.util.ArrayList;
import java.util.List;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

/** Provides a centralized adapter for displaying a list of {@link CategoryEntity}s **/
public class CategoriesRecyclerViewAdapter extends
HeaderRecyclerViewAdapter {

	/**
	 * Set only by the boolean constructor; when true it selects the horizontal cell layout and
	 * skips the circle crop in bindCategory.
	 */
	private boolean horizontal = false;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * Constructor
	 *
	 * @param context
	 *            The current context.
	 * @param listener
	 */
	public CategoriesRecyclerViewAdapter(Context context,
			ItemClickListener<CategoryEntity> listener) {
		// Starts with an empty list, so items must be added later through the base class.
		this(context, new ArrayList<CategoryEntity>(), listener);
	}

	/**
	 * Constructor
	 *
	 * @param context
	 *            The current context.
	 * @param objects
	 * @param listener
	 */
	public CategoriesRecyclerViewAdapter(Context context,
			List<CategoryEntity> objects,
			ItemClickListener<CategoryEntity> listener) {
		super(context, listener);
		addItems(objects);
	}

	public CategoriesRecyclerViewAdapter(Context context, boolean horizontal,
			ItemClickListener<CategoryEntity> listener) {
		this(context, listener);
		// Assigned after chaining to the empty-list constructor, before any holder can have been
		// created.
		this.horizontal = horizontal;
	}

	// ===========================================================
	// Implements
	// ===========================================================

	public CategoriesRecyclerViewAdapter.CategoryAdapterViewHolder createHeaderViewHolder(
            ViewGroup parent, int viewType) {

		int resource = 0;

        // True gives cell_category_horizontal and false gives cell_title_image_layout; both
        // layouts must contain icon1 and text1 for the holder's binding to succeed.
        if (horizontal)
        	resource = R.layout.cell_category_horizontal;
        else {
        	resource = R.layout.cell_title_image_layout;
        }

		// attachToRoot is false because RecyclerView attaches the cell view itself.
		View view = this.getInflater().inflate(resource, parent, false);
		return new CategoriesRecyclerViewAdapter.CategoryAdapterViewHolder(this, view);
	}

	@Override
	public void onBindItemViewHolder(
			RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createItemViewHolder only ever returns a
		// CategoryAdapterViewHolder.
		bindCategory((CategoriesRecyclerViewAdapter.CategoryAdapterViewHolder) holder, position);
	}

	/** Binds a category to its cell. **/
	public void bindCategory(CategoriesRecyclerViewAdapter.CategoryAdapterViewHolder holder, int position) {
		// The cast assumes every item is a CategoryEntity; any other item type added to the base
		// list would fail here.
		CategoryEntity category = (CategoryEntity) getItemAt(position);
		holder.titleTextView.setText(category.getTitle());
		ImageEntity image = category.getPicture();
		// With no picture any pending load is cancelled and the icon view is cleared.
		if (image == null) {
			Picasso.with(getContext()).cancelRequest(holder.iconImageVIew);
			holder.iconImageVIew.setImageDrawable(null);
		} else {
			com.squareup.picasso.RequestCreator builder = Picasso.with(getContext())
					.load(image.getEncodedUrl());

			// Vertical cells show the icon cropped to a circle; horizontal cells show it
			// uncropped.
			if (!this.horizontal) {
				builder.transform(new CircleTransform());
			}
			builder.into(holder.iconImageVIew);

		}
	}

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Item cells use the same layout choice as createHeaderViewHolder.
        return createHeaderViewHolder(parent, viewType);
    }

	/**
	 * Holds one cell's icon and title and forwards clicks on the whole cell to the adapter's item
	 * listener.
	 */
	public static class CategoryAdapterViewHolder extends RecyclerView.ViewHolder
	implements View.OnClickListener, View.OnLongClickListener {

		@BindView(android.R.id.icon1)
		ImageView iconImageVIew;

		@BindView(android.R.id.text1)
		TextView titleTextView;

		final CategoriesRecyclerViewAdapter adapter;

		public CategoryAdapterViewHolder(CategoriesRecyclerViewAdapter adapter, View v)
			{
			super(v);
			this.adapter = adapter;
			// Binding must run before the font call, which needs titleTextView to be set.
			ButterKnife.bind(this, v);
			FontManager.applyTypeface(Font.Regular, titleTextView);
			v.setOnClickListener(this);
			v.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (adapter.getItemListener() != null) {
				// The adapter position goes through positionWithoutHeader, and the result is used
				// both as the reported index and as the getItemAt lookup index.
				final int position = adapter.positionWithoutHeader(this.getAdapterPosition());
				adapter.getItemListener().onItemClick(position, adapter.getItemAt(position));
			}
		}

		@Override
		public boolean onLongClick(View v) {
			// Unlike onClick, the position is computed before the listener check; with no listener
			// the long click returns false and is not consumed.
			final int position = adapter.positionWithoutHeader(this.getAdapterPosition());
			if (adapter.getItemListener() != null) {
				return adapter.getItemListener().onItemLongClick(
						position, adapter.getItemAt(position));
			}
			return false;
		}
	}
}
