/*
 * When run, sets MainFragment's ViewPager to the stored position without animation; it does the
 * same as ScrollToPageRunnable.
 */
package com.privalio.fragment.discovery;

class SelectPageRunnable implements Runnable {

	final MainFragment fragment;
	final int position;

	SelectPageRunnable(MainFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void run() {
		fragment.mViewPager.setCurrentItem(position, false);
	}
}
