/*
 * Handles clicks on SectionInstaflayrFragment's header banner: it hides the banner view, then asks
 * the fragment to open the settings screens.
 */
package com.privalio.fragment.discovery;

import android.view.View;

class BannerActionListener implements View.OnClickListener {
	final SectionInstaflayrFragment fragment;

	BannerActionListener(SectionInstaflayrFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.headerView.setVisibility(View.GONE);
		fragment.openSettingsScreens();
	}
}
