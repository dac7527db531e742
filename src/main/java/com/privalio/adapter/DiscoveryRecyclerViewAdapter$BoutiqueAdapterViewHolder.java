package com.privalio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.util.AppLog;

/**
 * Holder for a boutique card; only the follow toggle handles clicks.
 */
public class DiscoveryRecyclerViewAdapter$BoutiqueAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	@BindView(R.id.coverImageView)
	ImageView coverImageView;

	@BindView(R.id.profileImageView)
	ImageView profileImageView;

	@BindView(R.id.nameTextView)
	TextView nameTextView;

	@BindView(R.id.followersTextView)
	TextView followersTextView;

	@BindView(R.id.followToggleButton)
	ToggleButton followToggleButton;

	private final String msgTag;

	final DiscoveryRecyclerViewAdapter adapter;

	public DiscoveryRecyclerViewAdapter$BoutiqueAdapterViewHolder(DiscoveryRecyclerViewAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		this.msgTag = DiscoveryRecyclerViewAdapter.class.getName();
		ButterKnife.bind(this, itemView);
		// The card itself is not clickable; only the toggle reacts.
		itemView.setClickable(false);
		// The followers count is always hidden in this card.
		followersTextView.setVisibility(View.GONE);
		FontManager.applyTypeface(Font.Semibold, nameTextView);
		FontManager.applyTypeface(Font.Regular, followToggleButton);
		followToggleButton.setVisibility(View.VISIBLE);
		this.followToggleButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final ToggleButton btn = (ToggleButton) v;
		// The tag is the boutique id set during bind; an unset tag would throw here.
		final int id = (int) btn.getTag();
		// The toggle has already flipped when onClick runs, so checked means the user asked to
		// follow.
		if (btn.isChecked()) {

			adapter.follow(id);

			AppLog.debug(msgTag, "try to follow");

		} else {

			adapter.unfollow(id);
			AppLog.debug(msgTag, "try to unfollow");

		}
	}
}
