/*
 * Dismisses SectionInstaflayrFragment's header banner. It hides the view, then clears the matching
 * ad flag on the shared user and saves it with the fragment's context.
 */
package com.privalio.fragment.discovery;

import android.view.View;

import com.privalio.core.FlayrUser;

class DismissBannerListener implements View.OnClickListener {

	final SectionInstaflayrFragment fragment;

	DismissBannerListener(SectionInstaflayrFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.headerView.setVisibility(View.GONE);
		FlayrUser user = FlayrUser.getInstance();
		user.setShouldSeeInstagramAd(false);
		user.save(fragment.getContext());
	}
}
