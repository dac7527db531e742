/*
 * Dialog button handler whose only action is to dismiss the dialog it belongs to, without touching
 * the filter fragment.
 */
package com.privalio.fragment.base;

import android.content.DialogInterface;

class FilterDialogDismissListener implements DialogInterface.OnClickListener {

    final FilterFragment filterFragment;

    FilterDialogDismissListener(FilterFragment f) {
        this.filterFragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
