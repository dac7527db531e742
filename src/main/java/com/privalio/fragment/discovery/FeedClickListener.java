/*
 * Handles item clicks on feed entries in ThemeFeedsFragment. A tap starts FeedActivity for the
 * tapped feed; a long press always returns false, because shouldInterceptFeed does.
 */
package com.privalio.fragment.discovery;

import com.torrezo.flayr.FeedActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.FeedEntity;

class FeedClickListener implements ItemClickListener {

	final ThemeFeedsFragment fragment;

	FeedClickListener(ThemeFeedsFragment fragment) {
		this.fragment = fragment;
	}

	public void onFeedClicked(int position, FeedEntity feed) {
		fragment.startActivity(FeedActivity.createIntent(fragment.getActivity(), feed));
	}

	@Override
	public boolean onItemLongClick(int position, Object item) {
		// The adapter must pass FeedEntity items here; any other type fails the cast with
		// ClassCastException.
		return shouldInterceptFeed(position, (FeedEntity) item);
	}

	@Override
	public void onItemClick(int position, Object item) {
		onFeedClicked(position, (FeedEntity) item);
	}

	public boolean shouldInterceptFeed(int position, FeedEntity feed) {
		return false;
	}


}
