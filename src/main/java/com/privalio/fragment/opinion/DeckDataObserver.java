package com.privalio.fragment.opinion;

import android.support.v7.widget.RecyclerView;

/**
 * Rebuilds the swipe deck whenever the adapter behind it changes, for example when a page is
 * appended.
 */
class DeckDataObserver extends RecyclerView.AdapterDataObserver {
	final OpinionSwipeFragment fragment;

	DeckDataObserver(final OpinionSwipeFragment f) {
		this.fragment = f;
	}

	@Override public void onChanged() {
		fragment.showCards();
	}

	@Override public void onItemRangeInserted(final int positionStart, final int itemCount) {
		fragment.showCards();
	}
}
