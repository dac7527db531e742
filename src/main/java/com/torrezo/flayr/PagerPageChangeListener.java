package com.torrezo.flayr;

import android.support.v4.view.ViewPager;

/**
 * Keeps the header pager on the page shown in the zoom pager, so closing the zoom returns to the
 * same image.
 */
class PagerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ProductDetailActivity activity;

    PagerPageChangeListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.headerHolder.productImageViewPager.setCurrentItem(position, false);
    }
}
