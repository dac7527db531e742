/*
 * Records each checkbox toggle of a multi-choice dialog in the held boolean array, indexed by the
 * tapped row.
 */
package com.privalio.fragment.base;

import android.content.DialogInterface;

class FilterChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    final FilterFragment fragment;
    final boolean[] selection;

    FilterChoiceListener(FilterFragment f, boolean[] array) {
        fragment = f;
        selection = array;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which must lie within the array, or this throws ArrayIndexOutOfBoundsException; writes
        // land in the caller's array itself.
        this.selection[which] = isChecked;
    }
}
