package com.torrezo.flayr;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Fades the toolbar in while the product header scrolls away, and re-tints the navigation icon
 * when the toolbar stops or starts sitting over the product image.
 */
class ProductScrollListener extends RecyclerView.OnScrollListener {
    final ProductDetailActivity activity;

    ProductScrollListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The offset is read from the header itself, so a call with a zero delta (as after a jump
        // to the top) still gives the right state; a header scrolled out of the list counts as
        // fully scrolled.
        View header = activity.layoutManager.findViewByPosition(0);
        float range = activity.headerHolder.productImageViewPager.getHeight() - activity.getToolbar().getHeight();
        float progress = header == null || range <= 0 ? 1 : Math.min(1, Math.max(0, -header.getTop() / range));

        int toolbarAlpha = (int) (progress * 255);
        activity.getToolbar().getBackground().setAlpha(toolbarAlpha);
        if (activity.getTitleView() != null) {
            activity.getTitleView().setAlpha(progress);
        }

        // The icon is re-tinted only when the toolbar crosses the image edge.
        boolean onTopOfImage = progress < 1;
        if (onTopOfImage != activity.onTopOfImage) {
            activity.onTopOfImage = onTopOfImage;
            activity.updateNavigationIconTint();
        }
    }
}
