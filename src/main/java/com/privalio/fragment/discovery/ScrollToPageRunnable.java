/*
 * When run, moves MainFragment's ViewPager to the stored position with smooth scrolling off, so
 * the page changes at once without animation.
 */
package com.privalio.fragment.discovery;

class ScrollToPageRunnable implements Runnable {

	final MainFragment fragment;
	final int position;

	ScrollToPageRunnable(MainFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void run() {
		fragment.mViewPager.setCurrentItem(position, false);
	}
}
