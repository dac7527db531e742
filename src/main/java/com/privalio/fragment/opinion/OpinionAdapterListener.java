/*
 * Routes taps on product rows from the adapter to GiveOpinionFragment.
 */
package com.privalio.fragment.opinion;

import com.privalio.adapter.ItemClickListener;

class OpinionAdapterListener implements ItemClickListener {
	final GiveOpinionFragment fragment;

	OpinionAdapterListener(final GiveOpinionFragment f) {
		this.fragment = f;
	}

	@Override public boolean onItemLongClick(final int position, final Object item) {
		// Long clicks are not consumed.
		return false;
	}

	@Override public void onItemClick(final int position, final Object item) {
		// Any row opens the picker at position 0, whichever row was tapped.
		fragment.showProductPicker(0);
	}

}
