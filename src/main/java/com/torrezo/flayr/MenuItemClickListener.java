package com.torrezo.flayr;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Items of the header's bottom toolbar are handled like the options menu items.
 */
class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    final ProductDetailActivity activity;

    MenuItemClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return activity.onOptionsItemSelected(item);
    }
}
