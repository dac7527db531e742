/*
 * View click handler that dismisses the whole filter fragment rather than a single dialog.
 */
package com.privalio.fragment.base;

import android.view.View;

class FilterDismissClickListener implements View.OnClickListener {

    final FilterFragment filterFragment;

    FilterDismissClickListener(FilterFragment f) {
        this.filterFragment = f;
    }

    @Override
    public void onClick(View v) {
        this.filterFragment.dismiss();
    }
}
