/*
 * Drives the detail screen's toolbar and product grid from scroll events. It fades the toolbar in
 * as the header scrolls away, switches the icon tint at an alpha threshold and slides the toolbar
 * out of view. It also requests more products near the end of the grid and toggles the sort
 * button.
 */
package com.torrezo.flayr;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class BoutiqueDetailScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Header height in pixels, read from resources on the first scroll event.
     */
    private float headerSize;
    /**
     * Running total of vertical scroll; being private, it changes only in onScrolled.
     */
    private int scrollOffset;
    private int toolbarAlpha;
    final BoutiqueDetailActivity activity;

    BoutiqueDetailScrollListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        if (headerSize == 0) {
            headerSize = activity.getResources().getDimensionPixelSize(R.dimen.boutique_header_size);
        }

        scrollOffset += dy;
        float progress;
        float toolbarHeight = activity.mMainToolbar.getHeight();
        // Fading starts only once the scroll passes the toolbar height. Example: with a 100 px
        // toolbar and a 400 px header, an offset of 300 gives progress 0.5 and alpha 127, while an
        // offset of 600 gives 318, which is clamped to 255.
        if (scrollOffset > toolbarHeight) {
            progress = scrollOffset - toolbarHeight;
            progress /= headerSize;
        } else {
            progress = 0;
        }


        toolbarAlpha = (int) (progress * 255);
        if (toolbarAlpha > 255) {
            toolbarAlpha = 255;
        }

        // The tint changes only when alpha crosses 130, so tintIcons runs once per crossing rather
        // than on every scroll event.
        if (toolbarAlpha > 130 && activity.lightIcons) {
            activity.lightIcons = false;
            activity.tintIcons();
        } else if (toolbarAlpha <= 130 && !activity.lightIcons) {
            activity.lightIcons = true;
            activity.tintIcons();
        }

        activity.mMainToolbar.getBackground().setAlpha(toolbarAlpha);
        activity.getTitleView().setAlpha(toolbarAlpha);

        // The toolbar moves against the scroll while it is within one toolbar height above the
        // top, then is clamped to that range. Example: height 100, y -90 and dy 20 give -110,
        // which is clamped to -100.
        if (activity.mMainToolbar.getY() <= 0 && activity.mMainToolbar.getY() >= -activity.mMainToolbar.getHeight()) {
            activity.mMainToolbar.setY(activity.mMainToolbar.getY() - dy);
        }
        if (activity.mMainToolbar.getY() > 0) {
            activity.mMainToolbar.setY(0);
        }
        if (activity.mMainToolbar.getY() < -activity.mMainToolbar.getHeight()) {
            activity.mMainToolbar.setY(-activity.mMainToolbar.getHeight());
        }


        int visibleItemCount = activity.mGridView.getChildCount();
        int totalItemCount = activity.layoutManager.getItemCount();
        int firstVisibleItem = activity.layoutManager.findFirstCompletelyVisibleItemPositions(activity.spanIndexes)[0];

        // More products load once the first fully visible item in the first span plus the child
        // count reaches the item count. Example: 12 + 8 = 20 with 20 items triggers a load, and
        // this can repeat on every scroll event near the end.
        int item = firstVisibleItem + visibleItemCount;
        if (item >= totalItemCount) {
            activity.loadMoreProducts();
        }


        //Handle visibility of sort button
        boolean headerIsVisible = activity.headerView != null && activity.headerView.getVisibility() == View.VISIBLE;
        int lastVisibleItem = activity.layoutManager.findLastVisibleItemPositions(activity.spanIndexes)[0];
        if ((lastVisibleItem > 0) && (scrollOffset > 0 || !headerIsVisible)) {
            activity.mSortButton.setVisibility(View.VISIBLE);
        } else {
            // With no products loaded, the sort button keeps its current visibility instead of
            // being hidden.
            if (activity.adapter.getProductCount() > 0) {
                activity.mSortButton.setVisibility(View.GONE);
            }
        }
    }

}
