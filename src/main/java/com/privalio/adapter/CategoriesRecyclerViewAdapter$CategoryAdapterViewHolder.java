package com.privalio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

/**
 * Holder for one category cell; clicks are forwarded to the adapter's item listener with a
 * header-free position.
 */
public class CategoriesRecyclerViewAdapter$CategoryAdapterViewHolder extends RecyclerView.ViewHolder
	implements View.OnClickListener, View.OnLongClickListener {

		@BindView(android.R.id.icon1)
		ImageView iconImageVIew;

		@BindView(android.R.id.text1)
		TextView titleTextView;

		final CategoriesRecyclerViewAdapter adapter;

		public CategoriesRecyclerViewAdapter$CategoryAdapterViewHolder(CategoriesRecyclerViewAdapter adapter, View v)
			{
			super(v);
			this.adapter = adapter;
			// Binding must run before the font is applied, since titleTextView is null until then.
			ButterKnife.bind(this, v);
			FontManager.applyTypeface(Font.Regular, titleTextView);
			v.setOnClickListener(this);
			v.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (adapter.getItemListener() != null) {
				// The adapter position includes the header, so it is converted before looking up
				// the item.
				final int position = adapter.positionWithoutHeader(this.getAdapterPosition());
				adapter.getItemListener().onItemClick(position, adapter.getItemAt(position));
			}
		}

		@Override
		public boolean onLongClick(View v) {
			// The position is computed before the listener check, unlike onClick, but only used
			// when a listener exists.
			final int position = adapter.positionWithoutHeader(this.getAdapterPosition());
			if (adapter.getItemListener() != null) {
				return adapter.getItemListener().onItemLongClick(
						position, adapter.getItemAt(position));
			}
			return false;
		}
	}
