package com.privalio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;

/**
 * Holder for one color swatch and its selection marker.
 */
public class ColorPickerAdapter$ColorAdapterViewHolder extends RecyclerView.ViewHolder
	implements View.OnClickListener, View.OnLongClickListener  {

		@BindView(R.id.colorSelectorView)
		ImageView mColorSelectorView;

		@BindView(R.id.colorView)
		ImageView mColorView;

		final ColorPickerAdapter adapter;

		public ColorPickerAdapter$ColorAdapterViewHolder(ColorPickerAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			// Views must be bound before any click can reach the adapter.
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (adapter.getItemListener() != null) {
				// Removes the header offset so the index matches the enum-ordered item list.
				final int position = adapter.positionWithoutHeader(this
						.getAdapterPosition());
				adapter.getItemListener().onItemClick(
						position, adapter.getItemAt(position));
			}
		}

		@Override
		public boolean onLongClick(View v) {
			// Position is computed before the listener check but only used inside it.
			final int position = adapter.positionWithoutHeader(this
					.getAdapterPosition());
			if (adapter.getItemListener() != null) {

				return adapter.getItemListener().onItemLongClick(
						position, adapter.getItemAt(position));

			}
			return false;
		}

	}
