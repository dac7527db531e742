/*
 * TabLayout listener that keeps the superclass's ViewPager syncing. When the current tab is tapped
 * again, it also scrolls ProfileActivity back to the top.
 */
package com.torrezo.flayr;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

class ProfileTabReselectListener extends TabLayout.ViewPagerOnTabSelectedListener {
    final ProfileActivity activity;
    ProfileTabReselectListener(ProfileActivity activity, ViewPager viewPager) {
        super(viewPager);
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // The base reselect handling runs before the scroll, so pager behaviour stays the same as
        // the stock listener.
        super.onTabReselected(tab);
        activity.scrollToTop();
    }
}
