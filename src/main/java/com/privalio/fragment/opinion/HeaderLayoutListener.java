/*
 * One-shot layout listener: once the list header has been measured, it pushes the empty layout
 * down by the header's height so the empty state appears below the header rather than behind it.
 */
package com.privalio.fragment.opinion;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SelectFriendFragment fragment;

    HeaderLayoutListener(SelectFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        // The listener removes itself on its first call, so the margin is set only once. The
        // removal method has a different name from API 16 on, hence the branch.
        if (Build.VERSION.SDK_INT < 16) {
            fragment.headerView.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(this);
        } else {
            fragment.headerView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        }
        // This is the measured height after layout. For example, a 320-pixel header gives the
        // empty layout a 320-pixel top margin.
        int headerViewHeight = fragment.headerView.getMeasuredHeight();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fragment.emptyLayout.getLayoutParams();
        layoutParams.setMargins(0, headerViewHeight, 0, 0);
        fragment.emptyLayout.requestLayout();
    }
}
