/*
 * Dialog button handler that stores the held checkbox array as the filter fragment's category
 * selection and then has the fragment notify its listener.
 */
package com.privalio.fragment.base;

import android.content.DialogInterface;

class ApplyFilterClickListener implements DialogInterface.OnClickListener {

    final FilterFragment fragment;
    final boolean[] selection;

    ApplyFilterClickListener(FilterFragment f, boolean[] array) {
        fragment = f;
        selection = array;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saving comes first so that the notification follows the stored category selection.
        fragment.saveCategorySelection(selection);
        fragment.notifyListener();
    }
}
