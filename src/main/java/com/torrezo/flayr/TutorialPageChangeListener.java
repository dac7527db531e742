/*
 * Watches the login screen's tutorial pager and advances the switcher when the last page is
 * selected. Scrolling and scroll-state changes are ignored.
 */
package com.torrezo.flayr;

import android.support.v4.view.ViewPager;

class TutorialPageChangeListener implements ViewPager.OnPageChangeListener {
    private final LoginActivity activity;

    TutorialPageChangeListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing.
    }

    @Override
    public void onPageSelected(int position) {
        // For example, with a four-page adapter, selecting position 3 calls showNext, and
        // selecting it again later calls it again.
        if (position == activity.mTutoPager.getAdapter().getCount() - 1) {
            activity.mTutoSwitcher.showNext();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing.
    }
}
