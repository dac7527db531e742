/*
 * Debounced ButterKnife click handler that forwards each accepted click to the MonthYearPicker's
 * onOkClick, whichever view was clicked.
 */
package com.privalio.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OnOkClickListener extends DebouncingOnClickListener {
    final MonthYearPicker_ViewBinding binding;
    final MonthYearPicker picker;

    OnOkClickListener(MonthYearPicker_ViewBinding monthYearPicker_ViewBinding, MonthYearPicker picker) {
        binding = monthYearPicker_ViewBinding;
        this.picker = picker;
    }

    @Override
    public void doClick(View view) {
        picker.onOkClick();
    }
}
