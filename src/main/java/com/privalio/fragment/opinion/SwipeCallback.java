package com.privalio.fragment.opinion;

import com.privalio.adapter.OpinionGiveProductListRecyclerViewAdapter;

/**
 * Feeds OpinionSwipeFragment: the adapter holds the cards and the opinions given, loadMore asks
 * for the next page while fewer cards are loaded than getTotalCount, and onDeckExhausted is told
 * once the last card has been swiped.
 */
public interface SwipeCallback {
	void loadMore();

	boolean isLoading();

	int getTotalCount();

	OpinionGiveProductListRecyclerViewAdapter getAdapter();

	void onDeckExhausted();
}
