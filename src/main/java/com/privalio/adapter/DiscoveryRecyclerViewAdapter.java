/*
 * Shows boutiques as cards with a cover, a logo, a name and a follow toggle, and tracks in
 * followedIds which boutique ids are shown as followed. Tapping a toggle sends a follow or
 * unfollow request for the id stored in the button's tag, and each request's success and error
 * listeners are given this adapter and that id. The package-visible markFollowed and
 * markUnfollowed add or remove an id and redraw. bindBoutique reads the set to set each toggle's
 * checked state, so after a refresh a toggle reflects followedIds rather than the last tap.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.BoutiqueDiscoveryEntity;
import com.privalio.request.BoutiqueFollowRequest;
import com.privalio.request.BoutiqueUnfollowRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.util.AppLog;

/** Provides a centralized adapter for displaying a list of {@link BoutiqueDiscoveryEntity}s **/
public class DiscoveryRecyclerViewAdapter extends HeaderRecyclerViewAdapter {

	/**
	 * Ids shown as followed; the set starts empty, so every toggle is unchecked until markFollowed
	 * adds its id.
	 */
	private HashSet<Integer> followedIds;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * Constructor
	 *
	 * @param context
	 *            The current context.
	 */
	public DiscoveryRecyclerViewAdapter(Context context) {
		// No item listener is passed; the holder makes the card itself unclickable, and only the
		// toggle reacts.
		this(context, new ArrayList<BoutiqueDiscoveryEntity>(), null);
	}

	@SuppressWarnings("unchecked")
	public DiscoveryRecyclerViewAdapter(Context context,
			List<BoutiqueDiscoveryEntity> objects, ItemClickListener<BoutiqueDiscoveryEntity> listener) {
		super(context, listener);
		addItems(objects);
        // Created after addItems; no bind can run inside the constructor, so the set exists before
        // bindBoutique reads it.
        this.followedIds = new HashSet<Integer>();
	}

	// ===========================================================
	// Methods
	// ===========================================================

    final void markFollowed(int id) {
        // The id is autoboxed; adding an id already present changes nothing but still triggers a
        // redraw.
        this.followedIds.add(id);
        this.notifyDataSetChanged();
    }

    final void markUnfollowed(int id) {
        // HashSet only has remove(Object), so the int is autoboxed and the id itself is removed,
        // not an element at an index.
        this.followedIds.remove(id);
        this.notifyDataSetChanged();
    }

	final void follow(int id) {
		HashMap<String, String> restParams = new HashMap<String, String>(1);
		// The id is sent as a string under the key "id"; both listeners are built with this
		// adapter and the same id.
		restParams.put("id", Integer.toString(id));
		new BoutiqueFollowRequest(new DiscoveryRemoveSuccessListener(this, id),
				new DiscoveryRemoveErrorListener(this, id), restParams)
			.deliverCachedThenQueue();
	}

	final void unfollow(int id) {
		final HashMap<String, String> restParams = new HashMap<String, String>();
		restParams.put("id", Integer.toString(id));
		new BoutiqueUnfollowRequest(new DiscoveryAddSuccessListener(this, id),
				new DiscoveryAddErrorListener(this, id), restParams)
			.deliverCachedThenQueue();
	}

	// ===========================================================
	// Implements
	// ===========================================================

	public DiscoveryRecyclerViewAdapter.BoutiqueAdapterViewHolder createHeaderViewHolder(
            ViewGroup parent, int viewType) {
		View view = this.getInflater().inflate(R.layout.cell_shop_brand, parent, false);
		return new DiscoveryRecyclerViewAdapter.BoutiqueAdapterViewHolder(this, view);
	}

	@Override
	public void onBindItemViewHolder(
			RecyclerView.ViewHolder holder, int position) {
		bindBoutique((DiscoveryRecyclerViewAdapter.BoutiqueAdapterViewHolder) holder, position);
	}

	/** Mutator for the boutique card. **/
	public void bindBoutique(DiscoveryRecyclerViewAdapter.BoutiqueAdapterViewHolder holder, int position) {
		BoutiqueDiscoveryEntity boutique = (BoutiqueDiscoveryEntity) this.getItemAt(position);

		holder.nameTextView.setText(boutique.getName());

		// Without a cover or profile picture the recycled image is cleared.
		if (boutique.getCoverPicture() != null) {
			// fit waits for the view's measured size and centerCrop fills it by cutting the edges;
			// the profile image below uses centerInside, so the whole logo stays visible.
			Picasso.with(getContext())
				.load(boutique.getCoverPicture().getEncodedUrl())
				.fit()
				.centerCrop()
				.into(holder.coverImageView);
		} else {
			Picasso.with(getContext()).cancelRequest(holder.coverImageView);
			holder.coverImageView.setImageDrawable(null);
		}

		if (boutique.getProfilePicture() != null) {
			Picasso.with(getContext())
				.load(boutique.getProfilePicture().getEncodedUrl())
				.fit()
				.centerInside()
				.into(holder.profileImageView);
		} else {
			Picasso.with(getContext()).cancelRequest(holder.profileImageView);
			holder.profileImageView.setImageDrawable(null);
		}

		// The tag carries the boutique id to onClick, which casts it back to int.
		holder.followToggleButton.setTag(boutique.getId());
		// The checked state comes from followedIds on every bind, so a recycled toggle never keeps
		// the state of its previous boutique.
		holder.followToggleButton.setChecked(followedIds.contains(((BoutiqueDiscoveryEntity) getItemAt(position)).getId()));

	}

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    /**
     * Returns the count of followed ids.
     */
    public int getFollowedCount() {
        // Counts the ids marked as followed in this adapter, not the items in the list.
        return followedIds.size();
    }

	/**
	 * Only the follow toggle has a click listener; the card itself is made unclickable.
	 */
	public static class BoutiqueAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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

		public BoutiqueAdapterViewHolder(DiscoveryRecyclerViewAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			this.msgTag = DiscoveryRecyclerViewAdapter.class.getName();
			ButterKnife.bind(this, itemView);
			itemView.setClickable(false);
			// Follower counts are always hidden on this card.
			followersTextView.setVisibility(View.GONE);
			FontManager.applyTypeface(Font.Semibold, nameTextView);
			FontManager.applyTypeface(Font.Regular, followToggleButton);
			followToggleButton.setVisibility(View.VISIBLE);
			this.followToggleButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			final ToggleButton btn = (ToggleButton) v;
			final int id = (int) btn.getTag();
			// ToggleButton has already flipped its checked state when onClick runs, so checked
			// means the user asked to follow; the toggle keeps that state until a rebind reads
			// followedIds.
			if (btn.isChecked()) {

				adapter.follow(id);

				AppLog.debug(msgTag, "try to follow");

			} else {

				adapter.unfollow(id);
				AppLog.debug(msgTag, "try to unfollow");

			}
		}
	}
}
