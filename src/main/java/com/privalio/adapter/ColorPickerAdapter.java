/*
 * Shows every FilterColor value as a toggleable swatch, keeps the chosen colours in a set and
 * reports the full selection to a ColorSelectionListener after each tap. The constructor installs
 * a ColorPickerListener as the base class's item listener and then disables setItemListener, so
 * holder clicks always reach it. A click flips the item's membership in selectedColors, redraws
 * all cells and passes getSelectedColors to the listener. bindColor tints the swatch with the
 * colour's resource and shows a selected or plain marker. setSelectedColors replaces the selection
 * without notifying the listener.
 */
package com.privalio.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.privalio.entity.ProductSearchEntity;
import com.privalio.entity.ProductSearchEntity.FilterColor;
import com.privalio.util.AppLog;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import android.widget.ImageView;
import butterknife.BindView;
import butterknife.ButterKnife;

/** Provides a centralized adapter for displaying a list of {@link ProductSearchEntity.FilterColor}s **/
public class ColorPickerAdapter extends HeaderRecyclerViewAdapter {

	/**
	 * Kept as a field as well as being registered with the base class; it holds only a weak
	 * reference back to this adapter.
	 */
	private ItemClickListener<ProductSearchEntity.FilterColor> selectionObserver;

	/**
	 * Receives the whole selection after every toggle; it must be non-null because onItemClick
	 * calls it without a check.
	 */
	ColorSelectionListener listener;

	/**
	 * Set semantics mean selecting an already chosen colour leaves a single entry.
	 */
	private HashSet<ProductSearchEntity.FilterColor> selectedColors;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ColorPickerAdapter(Context context, ColorSelectionListener listener) {
		super(context);
		this.selectionObserver = new ColorPickerListener(this);
		// super is called directly because this class's own setItemListener ignores its argument.
		super.setItemListener(selectionObserver);
		this.listener = listener;
		this.selectedColors = new HashSet<ProductSearchEntity.FilterColor>();
		// The items are all FilterColor constants, in declaration order.
		this.addItemArray(ProductSearchEntity.FilterColor.values());
	}

	static class ColorPickerListener implements ItemClickListener<ProductSearchEntity.FilterColor> {
		/**
		 * A weak reference, so the listener does not keep the adapter alive; once the adapter is
		 * collected, clicks do nothing.
		 */
		WeakReference<ColorPickerAdapter> reference;

		public ColorPickerListener(ColorPickerAdapter adapter) {
			this.reference = new WeakReference(adapter);
		}

		@Override
		public void onItemClick(int position, ProductSearchEntity.FilterColor item) {
			ColorPickerAdapter adapter = reference.get();
			if (adapter != null) {
				// Toggles the colour: a colour not in the set is added, and a second tap on it
				// removes it.
				if (!adapter.isSelected(item)) {
					adapter.select(item);
				} else {
					adapter.deselect(item);
				}
				// Every cell is redrawn so the tapped cell's marker reflects the new state; the
				// position argument is unused.
				adapter.notifyDataSetChanged();
				// getSelectedColors returns the selected colors as an array.
				adapter.listener.onColorsSelected(adapter.getSelectedColors());
			}

		}

		@Override
		public boolean onItemLongClick(int position, ProductSearchEntity.FilterColor item) {
			// Long clicks are never consumed.
			return false;
		}
	}

	boolean isSelected(ProductSearchEntity.FilterColor color) {
		return selectedColors.contains(color);
	}

	void select(ProductSearchEntity.FilterColor color) {
		selectedColors.add(color);
	}

	void deselect(ProductSearchEntity.FilterColor color) {
		selectedColors.remove(color);
	}

	// ===========================================================
	// Implements
	// ===========================================================

	public ColorPickerAdapter.ColorAdapterViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
		View view = this.getInflater().inflate(R.layout.cell_color_picker, parent, false);
		return new ColorPickerAdapter.ColorAdapterViewHolder(this, view);
	}

	@Override
	public void onBindItemViewHolder(
			RecyclerView.ViewHolder holder, int position) {
		bindColor((ColorPickerAdapter.ColorAdapterViewHolder) holder, position);
	}

	/** Binds a color to its cell. **/
	public void bindColor(ColorPickerAdapter.ColorAdapterViewHolder holder, int position) {
		FilterColor color = (FilterColor) this.getItemAt(position);

		// mutate gives this drawable its own state, so the tint does not spread to other views
		// sharing it; SRC_IN keeps the drawable's shape and replaces its colour.
		holder.mColorView.getDrawable().mutate().setColorFilter(ContextCompat.getColor(getContext(), FilterColor.getColorResource(color)),
				PorterDuff.Mode.SRC_IN);

		// The enum constant name serves as the accessibility description.
		holder.mColorView.setContentDescription(color.name());
		holder.mColorSelectorView.setImageDrawable(ContextCompat.getDrawable(getContext(),
				this.isSelected(color) ? R.drawable.color_choise_selected : R.drawable.color_choise));

        AppLog.debug("DEV_TAG", color.name() + " selection = " + this.isSelected(color));
	}

	// The item listener is used only internally, so outside callers can't replace it.
	@Override
	final public void setItemListener(ItemClickListener listener) {}

	/**
	 * Replaces the selection rather than merging into it, then redraws; the ColorSelectionListener
	 * is not called.
	 */
	public void setSelectedColors(FilterColor[] colors) {
		selectedColors.clear();
		Collections.addAll(selectedColors, colors);
		notifyDataSetChanged();
	}

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

	public FilterColor[] getSelectedColors() {
		FilterColor[] colors = new FilterColor[selectedColors.size()];
		// The array is sized exactly to the set, so toArray fills and returns that same array; its
		// order follows HashSet iteration, not colour order.
		return (FilterColor[])selectedColors.toArray(colors);
	}

	/**
	 * Clicks on the whole cell go through the base item listener, which is always the internal
	 * ColorPickerListener.
	 */
	public static class ColorAdapterViewHolder extends RecyclerView.ViewHolder
	implements View.OnClickListener, View.OnLongClickListener  {

		@BindView(R.id.colorSelectorView)
		ImageView mColorSelectorView;

		@BindView(R.id.colorView)
		ImageView mColorView;

		final ColorPickerAdapter adapter;

		public ColorAdapterViewHolder(ColorPickerAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			ButterKnife.bind(this, itemView);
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
