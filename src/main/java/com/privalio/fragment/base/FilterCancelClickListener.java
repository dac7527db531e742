/*
 * Dialog button handler that closes the dialog without saving any selection to the filter fragment
 * or notifying it.
 */
package com.privalio.fragment.base;

import android.content.DialogInterface;

class FilterCancelClickListener implements DialogInterface.OnClickListener {

    final FilterFragment filterFragment;

    FilterCancelClickListener(FilterFragment f) {
        this.filterFragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
