/*
 * Handles item clicks on InstaFlayr lists in SectionInstaflayrFragment. A tap asks the fragment to
 * open that list; a long press always returns false, because shouldInterceptInstaFlayr does.
 */
package com.privalio.fragment.discovery;

import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.InstaFlayrListEntity;

class InstaFlayrClickListener implements ItemClickListener {

	final SectionInstaflayrFragment fragment;

	InstaFlayrClickListener(SectionInstaflayrFragment fragment) {
		this.fragment = fragment;
	}

	public void onInstaFlayrClicked(int position, InstaFlayrListEntity list) {
		fragment.openInstaflayrList(list);
	}

	@Override
	public boolean onItemLongClick(int position, Object item) {
		// Items must be InstaFlayrListEntity; any other type throws ClassCastException at the
		// cast.
		return shouldInterceptInstaFlayr(position, (InstaFlayrListEntity) item);
	}

	@Override
	public void onItemClick(int position, Object item) {
		onInstaFlayrClicked(position, (InstaFlayrListEntity) item);
	}

	public boolean shouldInterceptInstaFlayr(int position, InstaFlayrListEntity list) {
		return false;
	}


}
