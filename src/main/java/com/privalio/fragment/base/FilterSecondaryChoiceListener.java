/*
 * Secondary multi-choice dialog listener that writes each checkbox toggle into the held boolean
 * array at the tapped row's index.
 */
package com.privalio.fragment.base;

import android.content.DialogInterface;

class FilterSecondaryChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    final FilterFragment fragment;
    final boolean[] selection;

    FilterSecondaryChoiceListener(FilterFragment f, boolean[] array) {
        fragment = f;
        selection = array;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // An index outside the array throws; the array is held by reference, so the caller sees
        // each change.
        this.selection[which] = isChecked;
    }
}
