/*
 * Connects the swipe picker to GiveOpinionFragment, giving it the fragment's adapter, total count,
 * loading state and next-page loading.
 */
package com.privalio.fragment.opinion;

import com.privalio.adapter.OpinionGiveProductListRecyclerViewAdapter;

class GiveOpinionPickerCallbacks implements SwipeCallback {
	final GiveOpinionFragment fragment;

	GiveOpinionPickerCallbacks(final GiveOpinionFragment f) {
		this.fragment = f;
	}

	@Override public void loadMore() {
		fragment.loadNextPage();
	}

	@Override public boolean isLoading() {
		return fragment.isLoadingInParent();
	}

	@Override public int getTotalCount() {
		return fragment.getTotalCount();
	}

	@Override public OpinionGiveProductListRecyclerViewAdapter getAdapter() {
		return (OpinionGiveProductListRecyclerViewAdapter) fragment.getAdapter();
	}

	/**
	 * When the deck runs out, the picker is closed first and the list is then refreshed so it
	 * shows the ratings made while swiping.
	 */
	@Override public void onDeckExhausted() {
		fragment.createRequest();
		((OpinionGiveProductListRecyclerViewAdapter) fragment.getAdapter()).notifyDataSetChanged();
	}
}
