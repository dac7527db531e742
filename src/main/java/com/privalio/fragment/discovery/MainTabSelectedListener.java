/*
 * Keeps TabLayout's default syncing of the ViewPager. When the already selected tab is tapped
 * again, it also asks MainFragment to refresh the page at that tab's position.
 */
package com.privalio.fragment.discovery;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

class MainTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {

	final MainFragment fragment;

	MainTabSelectedListener(MainFragment fragment, ViewPager viewPager) {
		super(viewPager);
		this.fragment = fragment;
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		super.onTabReselected(tab);
		fragment.refreshPage(tab.getPosition());
	}
}
