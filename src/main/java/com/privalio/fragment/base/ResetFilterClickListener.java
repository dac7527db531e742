/*
 * Dialog button handler that stores the held boolean array as the fragment's brand selection and
 * then has the fragment notify its listener.
 */
package com.privalio.fragment.base;

import android.content.DialogInterface;

class ResetFilterClickListener implements DialogInterface.OnClickListener {

    final FilterFragment fragment;
    final boolean[] selection;

    ResetFilterClickListener(FilterFragment f, boolean[] array) {
        fragment = f;
        selection = array;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saving before notifying means the notification follows the stored brand selection.
        this.fragment.saveBrandSelection(this.selection);
        this.fragment.notifyListener();
    }
}
